/*
 * Stores the promotion list and the set of watched promotion ids in a persistent model under fixed
 * keys, and every change is written through a committed transaction. Queries copy the stored list,
 * filter it by one of the Promotion predicates, and for teasers and popups keep at most one coin
 * pack and move it to the front. nextPopup and the watched set work together, so each popup is
 * handed out only once. When no teaser exists, getActivePromotions falls back to the single
 * default promotion passed to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PromotionsModel extends PersistentModel{

    public static final String MODEL_KEY = "PromotionsModel";

    public static final String PROMOTIONS = "promotions";
    private static final String WATCHED_PROMOTIONS = "watched_promotions";

    /**
     * A fixed-size one-element list, returned as is when no stored promotion is a teaser.
     */
    private final List<Promotion> defaultPromotions;

    public PromotionsModel( ModelStore modelStore, Promotion defaultPromotion ) {
        super( MODEL_KEY, modelStore );

        // Registers the two keys with their value types before any get or put uses them.
        add( PROMOTIONS, List.class );
        add( WATCHED_PROMOTIONS, Set.class);

        this.defaultPromotions = Arrays.asList( defaultPromotion );
    }

    /**
     * Replaces the stored list in one commit; passing null, as clearPromotions does, empties it.
     */
    public void setPromotions( List<Promotion> promotions ) {
        beginTransaction().put( PROMOTIONS, promotions ).commit();
    }

    /**
     * Uses Promotion.equals, which ignores ids and highlighting, so a promotion that differs only
     * in those is not added again.
     */
    public void addPromotion( Promotion promotion ) {
        List<Promotion> promotions = getPromotions();
        if ( !promotions.contains( promotion ) ) {
            promotions.add( promotion );
            beginTransaction().put( PROMOTIONS, promotions ).commit();
        }
    }

    /**
     * If several promotions share the id, the last one found is picked, and remove(Object) then
     * deletes the first element equal to it. An unknown id changes nothing.
     */
    public void removePromotion( int id ) {

        List<Promotion> promotions = getPromotions();

        Promotion found = null;
        for( Promotion p : promotions ) {
            if( p.getPromotionId() == id ) found = p;
        }

        if( found != null ) {
            promotions.remove( found );
            beginTransaction().put( PROMOTIONS, promotions ).commit();
        }
    }

    public void clearPromotions() {
        setPromotions( null );
    }

    @SuppressWarnings( "unchecked" )
    public List<Promotion> getPromotions() {
        // Falls back to a new empty list when nothing is stored.
        return get( PROMOTIONS, new ArrayList<Promotion>() );
    }

    /**
     * Copies, filters, keeps only the first coin pack after the other promotions, then moves it to
     * the front. Example: [A, C1, B, C2], with C1 and C2 coin packs, becomes [A, B, C1] and then
     * [C1, A, B]. The sort is stable and non-coin packs compare equal, so they keep their stored
     * order.
     */
    @SuppressWarnings( "unchecked" )
    private List<Promotion> getPromotionsWhere( Condition<Boolean, Promotion> condition ) {

        List<Promotion> promotions = getPromotions();

        List<Promotion> list = null;
        if( promotions != null ) list = new ArrayList<Promotion>( promotions );

        list = CollectionUtils.filter( list, condition );

        list = orderCoinPackLast( list );

        // Sort will put coinpack promotions in the beginning of the list
        sortCoinPackFirst( list );

        return list;
    }

    public List<Promotion> getActivePromotions(){
        List<Promotion> list = getPromotionsWhere( new Condition<Boolean, Promotion>() {
            @Override
            public Boolean evaluate( Promotion argument ) {
                return argument.isTeaser();
            }
        } );

        // An empty result is replaced by the default list, so callers never get an empty list
        // here.
        return list.size() > 0 ? list : defaultPromotions;
    }

    public List<Promotion> getUnwatchedPopups() {
        return getPromotionsWhere( new Condition<Boolean, Promotion>() {
            @Override
            public Boolean evaluate( Promotion argument ) {
                return argument.isPopup() && !isWatched( argument );
            }
        } );
    }

    /**
     * Returns the first match in stored order, with no coin-pack reordering, or null when none
     * matches.
     */
    public Promotion getEventOverview() {
        List<Promotion> promotions = getPromotions();
        List<Promotion> list = promotions != null ? new ArrayList<Promotion>(promotions) : null;

        list = CollectionUtils.filter( list, new Condition<Boolean, Promotion>() {
            @Override
            public Boolean evaluate( Promotion argument ) {
                return argument.isEventOverview();
            }
        } );

        return list.size() > 0 ? list.get( 0 ) : null;
    }

    /**
     * Same lookup as getEventOverview, for the first quest-filter promotion.
     */
    public Promotion getQuestFilter() {
        List<Promotion> promotions = getPromotions();
        List<Promotion> list = promotions != null ? new ArrayList<Promotion>(promotions) : null;

        list = CollectionUtils.filter( list, new Condition<Boolean, Promotion>() {
            @Override
            public Boolean evaluate( Promotion argument ) {
                return argument.isQuestFilter();
            }
        } );

        return list.size() > 0 ? list.get( 0 ) : null;
    }

    /**
     * Takes the first unwatched popup, so a coin-pack popup comes first, and marks it watched
     * before returning it, so the next call moves on to the following popup. Returns null once all
     * popups have been watched.
     */
    public Promotion nextPopup() {

        List<Promotion> list = getUnwatchedPopups();
        if( ListUtils.isEmpty( list ) ) return null;

        while( true ) {

            Promotion promo = null;
            if( !ListUtils.isEmpty( list ) ) {
                promo =  list.get( 0 );
            }

            if( promo == null ) return null;

            list.remove( promo );

            boolean watched = isWatched( promo );
            if( !watched ) {
                markWatched( promo );
                return promo;
            }
        }
    }

    /**
     * Keeps every non-coin pack in order and only the first coin pack, which goes at the end.
     */
    private List<Promotion> orderCoinPackLast( List<Promotion> promos ) {

        List<Promotion> normal = CollectionUtils.filter( promos, new Condition<Boolean, Promotion>() {
            @Override
            public Boolean evaluate(Promotion argument) {
                return !argument.isCoinPack();
            }
        } );

        List<Promotion> coinpack = CollectionUtils.filter( promos, new Condition<Boolean, Promotion>() {
            @Override
            public Boolean evaluate(Promotion argument) {
                return argument.isCoinPack();
            }
        } );

        List<Promotion> order = new ArrayList<Promotion>( normal );

        if( !coinpack.isEmpty() ) order.add( coinpack.get(0) );

        return order;
    }

    /**
     * Ranks a coin pack before anything else. Only one coin pack is left after orderCoinPackLast,
     * so two coin packs are never compared.
     */
    private void sortCoinPackFirst( List<Promotion> list ) {
        Collections.sort( list, new Comparator() {
            @Override
            public int compare(Object p1, Object p2) {
                return compareItems( (Promotion) p1, (Promotion) p2);
            }

            public int compareItems( Promotion first, Promotion second ) {
                return first.isCoinPack() ? -1 : (second.isCoinPack() ? 1 : 0);
            }
        });
    }

    /**
     * Stores only the promotions that pass the filter, and drops the rest for good.
     */
    @SuppressWarnings( "unchecked" )
    public void filterPromotions( Condition<Boolean, Promotion> filter ) {

        List<Promotion> promotions = getPromotions();
        List<Promotion> list = promotions != null ? new ArrayList<Promotion>(promotions) : null;

        list = CollectionUtils.filter( list, filter );

        beginTransaction().put( PROMOTIONS, list ).commit();
    }

    /**
     * Adds the id to the stored set and writes the set back, so it is kept along with the model.
     */
    @SuppressWarnings( "unchecked" )
    private void markWatched( Promotion promotion ) {
        Set<Integer> watched = get( WATCHED_PROMOTIONS, new HashSet<Integer>() );
        watched.add( promotion.getPromotionId() );
        beginTransaction().put( WATCHED_PROMOTIONS, watched ).commit();
    }

    /**
     * A promotion counts as unwatched when no watched set has been stored yet.
     */
    @SuppressWarnings( "unchecked" )
    private boolean isWatched( Promotion promotion ) {
        Set<Integer> watched = (Set<Integer>)get( WATCHED_PROMOTIONS );

        if( watched == null ) return false;

        return watched.contains( promotion.getPromotionId() );
    }
}
