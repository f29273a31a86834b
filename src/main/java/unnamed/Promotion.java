/*
 * Holds one promotional campaign as shown in the lobby: its display texts, image, placement
 * string, optional list of numeric ids, and flags for coin packs and highlighting. Instances come
 * from a CampaignEntry through fromData, or from plain values through create, which always places
 * the promotion as a lobby teaser. The is* predicates test the comma-separated placement string
 * and the fields that are present, and callers use them to sort promotions into teasers, popups,
 * event overviews and quest filters. Equality and hashing use the display fields, id and coin-pack
 * flag, so two promotions built from identical data compare equal.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class Promotion {

    /**
     * Placement markers checked by substring in isEventOverview; a placement may list several
     * markers separated by commas.
     */
    public static final String LOC_LOBBY_EVENT_OVERVIEW = "app.lobby.event.overview";
    public static final String LOC_LOBBY_EVENT_POPUP = "app.lobby.event.popup";

    /**
     * Stays null until parseIds finds at least one id or setIds assigns a list, so getIds can
     * return null.
     */
    private Vector<Integer> ids;
    /**
     * Comma-separated placement markers; the predicates below use contains, so a marker matches
     * anywhere in the string.
     */
    private String placement = "";
    private boolean highlighted = false;
    private int promotionId;
    private String title;
    private String label;
    private String image;
    private boolean coinPack;
    private String description;
    private String buttonText;
    private String subtitle;
    private String link;
    private String action;
    private String teaserText;
    private String overviewText;
    private String badge;
    private String iconUrl;
    private String background;
    private CampaignTypes type;

    /**
     * Fields not passed in stay null, type included, so a promotion built here is never a quest
     * filter; with a non-empty image it counts as a teaser.
     */
    private Promotion( int promotionId, String image, String title, String label ) {

        this.promotionId = promotionId;
        this.title = title;
        this.label = label;
        this.image = image;
        this.placement = "app.lobby.teaser";
        this.coinPack = false;
    }

    protected Promotion( final CampaignEntry campaignEntry ) {

        // The entry's numeric id is rounded to the nearest whole value, so 12.6 becomes 13 and
        // 12.4 becomes 12.
        this.promotionId = (int)Math.round( campaignEntry.promotionId.doubleValue() );
        this.title = campaignEntry.title;
        this.label = campaignEntry.label;
        this.description = campaignEntry.description;
        this.image = campaignEntry.image;
        this.buttonText = campaignEntry.buttonText;
        this.subtitle = campaignEntry.subtitle;
        this.link = campaignEntry.link;
        this.action = campaignEntry.action;
        this.placement = campaignEntry.placement;
        this.teaserText = campaignEntry.teaserText;
        this.overviewText = campaignEntry.overviewText;
        this.badge = campaignEntry.badge;
        this.iconUrl = campaignEntry.iconUrl;
        this.background = campaignEntry.background;
        // Both coin-pack campaign types set the flag, so isCoinPack does not tell a timed pack
        // from a plain one.
        coinPack = campaignEntry.type == CampaignTypes.COINPACK || campaignEntry.type == CampaignTypes.TIMED_COINPACK;
        this.type = campaignEntry.type;

        this.highlighted = false;

        // Run last, after all other fields are set; a null or empty id string leaves ids null.
        parseIds( campaignEntry.ids );
    }

    public static Promotion create( int promotionId, String image, String title, String label ) {
        return new Promotion( promotionId, image, title, label );
    }

    public static Promotion fromData( final CampaignEntry campaignEntry ) {
        return new Promotion( campaignEntry );
    }

    /**
     * Splits on commas and truncates each part toward zero, so "3,7.9" appends 3 and 7. Values are
     * added to any list already held. A part that is not a number, including an empty part such as
     * the middle of "1,,2", makes Double.parseDouble throw, and the constructor fails with it.
     */
    private void parseIds( String ids ) {
        if( ids == null || ids.isEmpty()) return;
        String[] parts = ids.split(",");
        Integer[] nums = new Integer[parts.length];
        for (int i = 0; i < parts.length; i++) {
            nums[i] = (int) Double.parseDouble(parts[i]);
        }
        if (nums.length > 0) {
            if (this.ids == null) this.ids = new Vector<Integer>();
            Collections.addAll(this.ids, nums);
        }
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBackground() {
        return background;
    }

    public String getTeaserText() {
        return teaserText;
    }

    public String getOverviewText() {
        return overviewText;
    }

    public String getBadge() {
        return badge;
    }

    public String getTitle() {
        return title;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setHighlighted( boolean highlighted ) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the held list itself or null, so changes a caller makes show up in this promotion.
     */
    public List<Integer> getIds() {
        return ids;
    }

    /**
     * Requires a Vector or null; any other List implementation fails the cast with a
     * ClassCastException.
     */
    public void setIds( List<Integer> ids ) {
        this.ids = (Vector<Integer>)ids;
    }

    /**
     * A teaser needs both a non-empty image and the teaser marker in its placement.
     */
    public boolean isTeaser() {
        return image != null &&
                !image.isEmpty() &&
                placement != null &&
                placement.contains( "app.lobby.teaser" );
    }

    /**
     * A popup needs a non-empty action as well as the popup marker.
     */
    public boolean isPopup() {
        return action != null &&
                !action.isEmpty() &&
                placement != null &&
                placement.contains( "app.lobby.popup" );
    }

    /**
     * Needs the overview marker and overview text. When the popup marker is also present, teaser
     * text is required too. Example: placement "app.lobby.event.overview,app.lobby.event.popup"
     * with overviewText set but teaserText null gives false; remove the popup marker and it gives
     * true.
     */
    public boolean isEventOverview() {
        if( placement == null ) return false;

        boolean isOverview = placement.contains( LOC_LOBBY_EVENT_OVERVIEW ) && overviewText != null;
        boolean popupHasTeaser = !placement.contains( LOC_LOBBY_EVENT_POPUP ) || teaserText != null;

        return isOverview && popupHasTeaser;
    }

    public boolean isCoinPack() {
        return coinPack;
    }

    public boolean isQuestFilter() {
        return type == CampaignTypes.QUEST_FILTER;
    }

    /**
     * Leaves out ids, highlighted and type, so a promotion still equals its copy after setIds or
     * setHighlighted changes it.
     */
    @Override
    public boolean equals( Object o ) {
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;

        Promotion promotion = (Promotion) o;

        if( coinPack != promotion.coinPack ) return false;
        if( promotionId != promotion.promotionId ) return false;
        if( title != null ? !title.equals( promotion.title ) : promotion.title != null ) return false;
        if( buttonText != null ? !buttonText.equals( promotion.buttonText ) : promotion.buttonText != null )
            return false;
        if( subtitle != null ? !subtitle.equals( promotion.subtitle ) : promotion.subtitle != null ) return false;
        if( placement != null ? !placement.equals( promotion.placement ) : promotion.placement != null ) return false;
        if( label != null ? !label.equals( promotion.label ) : promotion.label != null ) return false;
        if( description != null ? !description.equals( promotion.description ) : promotion.description != null )
            return false;
        if( link != null ? !link.equals( promotion.link ) : promotion.link != null ) return false;
        if( image != null ? !image.equals( promotion.image ) : promotion.image != null ) return false;
        if( action != null ? !action.equals( promotion.action ) : promotion.action != null ) return false;
        if( teaserText != null ? !teaserText.equals( promotion.teaserText ) : promotion.teaserText != null )
            return false;
        if( overviewText != null ? !overviewText.equals( promotion.overviewText ) : promotion.overviewText != null )
            return false;
        if( iconUrl != null ? !iconUrl.equals( promotion.iconUrl ) : promotion.iconUrl != null ) return false;
        if( background != null ? !background.equals( promotion.background ) : promotion.background != null )
            return false;
        return badge != null ? badge.equals( promotion.badge ) : promotion.badge == null;

    }

    /**
     * Combines exactly the fields that equals compares, so equal promotions share a hash; null
     * strings add 0.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (coinPack ? 1 : 0);
        result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (placement != null ? placement.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + promotionId;
        result = 31 * result + (link != null ? link.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (teaserText != null ? teaserText.hashCode() : 0);
        result = 31 * result + (overviewText != null ? overviewText.hashCode() : 0);
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (badge != null ? badge.hashCode() : 0);
        return result;
    }
}
