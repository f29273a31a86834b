/*
 * Configures the promotions list so that items cannot be swiped or long-pressed; every position
 * returns false for both checks, and everything else comes from the base controller.
 */
package unnamed;

public class PromotionsListController extends BaseListController{

    public PromotionsListController(ContextHolder holder, Event event, int listType, int duplicateListType, boolean isIncreaseCount) {
        super(holder, event, listType, duplicateListType, isIncreaseCount);
    }

    @Override
    public boolean isSwipeLocked(int position) {
        return false;
    }

    @Override
    public boolean isLongPressEnabled(int position) {
        return false;
    }
}
