/*
 * Turns a server response into the Promotion list held by the request's PromotionsModel. A
 * BannerResponse replaces the model with every campaign that fits the region, highlights the first
 * popup, and carries over the previously stored quest filter. A BonusResponse replaces the model
 * with quest-filter campaigns only. Each entry is first checked with matchesRegion and then has
 * its placement rewritten by normalizeFilter, and that order matters because normalizing strips
 * the region prefixes the check reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PromotionsLoader {

    /**
     * Returns true only when the model was written; a missing model, an unhandled response type or
     * a null campaign list give false and leave the model unchanged.
     */
    public static boolean loadPromotions( final Response response, final PromotionsRequest request, LoadOptions options ) {

        // If there is no scope model to store - skip it
        if( request.getScope().getModel() == null ) return false;

        if( response instanceof BannerResponse )
            return loadFromLobby( (BannerResponse)response, request, options );

        if( response instanceof BonusResponse )
            return loadFromList( (BonusResponse)response, request.getScope().getModel(), request.getRegion() );

        return false;
    }

    /**
     * Keeps only quest-filter entries that have ids and fit the region, and replaces the whole
     * stored list with them, even when none are kept.
     */
    private static boolean loadFromList( BonusResponse response, PromotionsModel model, String region ) {

        if( response.campaigns == null ) return false;

        List<Promotion> list = new ArrayList<Promotion>();

        for( CampaignEntry entry : response.campaigns ){

            if( entry.type != CampaignTypes.QUEST_FILTER ) continue;
            if( entry.ids == null || entry.ids.isEmpty() ) continue;
            if( !matchesRegion( entry, region ) ) continue;

            normalizeFilter( entry );

            list.add( Promotion.fromData( entry ) );
        }

        model.setPromotions( list );

        return true;
    }

    /**
     * Builds the full list from every region-matching entry, whatever its type, then writes it
     * over the stored list.
     */
    private static boolean loadFromLobby( BannerResponse response, PromotionsRequest request, LoadOptions options ) {
        List<Promotion> promotions = new ArrayList<Promotion>();

        // Collecting all promotions and filters in single list
        if( response.campaigns != null ) {

            for( CampaignEntry entry : response.campaigns ) {

                if( !matchesRegion( entry, request.getRegion() ) ) continue;

                normalizeFilter( entry );

                promotions.add( Promotion.fromData( entry ) );
            }

            PromotionsModel model = request.getScope().getModel();

            // Read before setPromotions overwrites the stored list, so a quest filter loaded
            // earlier, for example by loadFromList, can be merged into the new list.
            Promotion questFilter = model.getQuestFilter();

            if( !promotions.isEmpty() ) {
                // We need to highlight only first popup
                boolean popupHighlighted = false;
                // Uses response order, so only the earliest popup gets highlighted, and later
                // popups keep the false value set in the constructor.
                for( Promotion promo : promotions ) {

                    if (promo.isPopup() && !popupHighlighted) {
                        promo.setHighlighted( true );
                        popupHighlighted = true;
                    }
                }
            }

            promotions = mergePromotion( questFilter, promotions );

            model.setPromotions( promotions );

        } else {
            return false;
        }

        return true;
    }

    /**
     * Any entry is accepted when it, its placement or the region is missing or empty. Otherwise
     * each comma-separated marker with a prefix before '#' must match, ignoring case, the part of
     * the region after its first comma; one mismatch rejects the entry. Example: placement
     * "DE#app.lobby.teaser", region "eu,de" compares "DE" with "de" and accepts. A region with no
     * comma is compared whole, since indexOf gives -1 and the substring starts at 0. A marker that
     * starts with '#' has pos 0 and is not checked.
     */
    static boolean matchesRegion( CampaignEntry entry, String region ) {
        // If info is insufficient - return true to accept
        if( entry == null || entry.placement == null || entry.placement.isEmpty() ) return true;
        if( region == null || region.isEmpty() ) return true;

        String[] filters = entry.placement.split( "," );

        for(String filter : filters ){

            filter = filter.trim();

            // if filter contains region code
            int pos = filter.indexOf( '#' );
            if( pos > 0 && !filter.substring(0, pos).equalsIgnoreCase(region.substring( region.indexOf(',') + 1) ) ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Removes any prefix up to '#', trims, drops duplicates in order of first appearance, and
     * writes the result back into the entry. Example: " DE#app.lobby.teaser,
     * app.lobby.popup,AT#app.lobby.teaser" becomes "app.lobby.teaser,app.lobby.popup".
     */
    static void normalizeFilter( CampaignEntry entry ) {

        if( entry.placement == null ) return;

        String filters[] = entry.placement.split( "," );
        ArrayList<String> normalized = new ArrayList<String>();

        for( String filter : filters ){

            int pos = filter.indexOf('#');
            if( pos >= 0 ) filter = filter.substring( pos + 1 );

            filter = filter.trim();

            // Do not add same placement more then once
            if( normalized.indexOf( filter ) == -1 ) {
                normalized.add( filter );
            }
        }

        if( normalized.size() > 0 ) {
            StringBuilder builder = new StringBuilder();
            for( String filter : normalized ) {
                builder.append( "," ).append( filter );
            }
            entry.placement = builder.substring(1);
        }
    }

    /**
     * Matches by promotionId alone. A match in the new list receives the old filter's ids, and the
     * old object is left out. With no match, the old filter is appended at the end, so the quest
     * filter survives a lobby reload that does not include it.
     */
    private static List<Promotion> mergePromotion( Promotion promotion, List<Promotion> currentPromotions ) {

        if( promotion == null ) return currentPromotions;

        // Checking if current promotion has already been added
        int pos = indexOfPromotion( currentPromotions, promotion );
        if( pos > -1 ) {
            Promotion p = currentPromotions.get( pos );
            // Applying filters to promotion
            p.setIds( promotion.getIds() );
        } else {
            // adding this promotion to the list
            currentPromotions.add( promotion );
        }

        return currentPromotions;
    }

    private static int indexOfPromotion( List<Promotion> currentPromotions, Promotion promotion ) {
        for (int i = 0; i < currentPromotions.size(); i++) {
            Promotion p = currentPromotions.get(i);
            if (p.getPromotionId() == promotion.getPromotionId()) return i;
        }

        return -1;
    }

}
