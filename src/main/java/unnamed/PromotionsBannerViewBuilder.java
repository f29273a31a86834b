package unnamed;

/**
 * A promotion row of the lobby's promotions banner list.
 */
public class PromotionsBannerViewBuilder extends PromotionListItemView {
}
