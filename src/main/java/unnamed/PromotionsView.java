/*
 * Shows the promotions list inside the host's games list and makes the vertical list settle on
 * whole items. handleShow attaches the view, then installs a custom layout manager and a scroll
 * listener that, once a drag ends, scrolls smoothly to the item the gesture was heading for.
 * snapToItem lets the base view request a snap, but only while the list is idle.
 * SmoothScrollLayoutManager slows every smooth scroll, so the snaps animate gently.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixledor.gta.app.views.GtaViewBase;

public class PromotionsView extends GtaViewBase {

    public PromotionsView(ContextHolder c, Event e) {
        super(c, e);
        setListIds(new int[0]);
    }

    /**
     * Returns false and attaches nothing when the host has no games list.
     */
    @Override
    public boolean handleShow(View root) {
        ViewGroup games = (ViewGroup) getHostView().findViewWithTag(AccountComponent.Tags.GAMES_LIST);

        if(games != null) {
            attachTo(games);
            setupPromotionsList(root);
            return true;
        }

        return false;
    }

    private void setupPromotionsList(final View root) {
        View view = root.findViewWithTag(ViewTags.LIST_PROMOTIONS);

        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            list.setLayoutManager(new SmoothScrollLayoutManager(root.getContext()));
            // Tracks the last scroll delta and the previous state, so it can tell when a drag has
            // just ended.
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public int lastDy;
                public int scrollState;
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                    super.onScrollStateChanged(recyclerView, state);
                    // Acts only when the state goes from dragging to settling or idle, that is
                    // when the finger lifts; snaps that the listener starts itself never begin
                    // with dragging.
                    if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && (state == RecyclerView.SCROLL_STATE_SETTLING ||
                            state == RecyclerView.SCROLL_STATE_IDLE)) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int rangeStart = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            View topMostView = recyclerView.getChildAt(0);
                            if (topMostView != null) {
                                float y = topMostView.getY();
                                int height = topMostView.getHeight();
                                // Projects the top item by five times the last delta, clamped
                                // between fully scrolled off and fully visible, then rounds to the
                                // nearer item. Example: height 400, y -150, lastDy 20 gives y -250
                                // and offset (200+250)/400, truncated to 1, so the list moves on
                                // to the next item. With lastDy 0 the offset is 350/400, truncated
                                // to 0, so it stays.
                                y = MathUtils.clamp(y - lastDy* 5, -height, 0f);
                                int offset = (int) ((height / 2 - y) / height);
                                recyclerView.smoothScrollToPosition(rangeStart + offset);
                            }
                        }
                    }
                    // Saved on every change, so the next call can compare against it.
                    scrollState = state;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    lastDy = dy;
                }
            });
        }
    }

    /**
     * Snaps only when the list is idle and its first child is missing or not activated, so it does
     * not interrupt a scroll already in progress.
     */
    @Override
    public void snapToItem(int listId, View list, int position) {
        if(listId == ViewTags.LIST_PROMOTIONS && list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                View view = rv.getChildAt(0);
                if (view == null || !view.isActivated()) {
                    rv.smoothScrollToPosition(position);
                }
            }
        }
    }

    /**
     * A vertical, non-reversed linear layout whose smooth scrolls use the slower scroller below.
     */
    static class SmoothScrollLayoutManager extends LinearLayoutManager {

        public SmoothScrollLayoutManager(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
            final SmoothScrollLayoutManager layoutManager = this;
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(rv.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return layoutManager.computeScrollVectorForPosition(targetPosition);
                }
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
                    // The value is milliseconds per pixel: at 480 dpi about 0.21 ms, four times
                    // the 25F / densityDpi that LinearSmoothScroller uses by default.
                    return 100F / metrics.densityDpi;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
