package unnamed;

/**
 * A promotion row of a promotions popup.
 */
public class PopupPromotionsViewBuilder extends PromotionListItemView {
}
