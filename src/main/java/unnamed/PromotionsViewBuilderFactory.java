/*
 * Picks the screen builder for promotions: with no view type (-1), a popup-promotions event gets
 * the popup builder; the banner view type gets the banner builder; any other case gets null.
 */
package unnamed;

public class PromotionsViewBuilderFactory<T> extends BaseViewBuilderFactory<T> {

    public PromotionsViewBuilderFactory(ScreenContext context, T data) {
        super(context, data);
    }

    @Override
    public BaseScreen createViewBuilder(Event event, int viewType) {
        int type = event.getType();

        if(viewType == -1) {
            if(type == PromotionsRequest.PopupTypes.POPUP_PROMOTIONS) {
               return new PopupPromotionsViewBuilder();
            }
        } else if(viewType == PromotionsRequest.ViewTypes.PROMOTIONS_BANNER){
            return new PromotionsBannerViewBuilder();
        }

        return null;
    }
}
