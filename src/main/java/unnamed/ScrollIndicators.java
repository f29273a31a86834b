package unnamed;

import androidx.core.math.MathUtils;

import com.greentube.app.widgets.IImageViewWidget;

/**
 * Scrolling helpers for adding indicators to scrolling viewports.
 */
public class ScrollIndicators
{
	/**
	 * Manages the lifecycles of a set of indicator controls.
	 */
	public static class IndicatorController
	{
		/**
		 * Drawn once per class load and shared by all controllers; findChild locates the shades by
		 * these ids.
		 */
		private static final int IMG_SHADE_TOP = IdGenerator.next();
		private static final int IMG_SHADE_BOTTOM = IdGenerator.next();

		/**
		 * Shade height is this fraction of the content height, truncated to int: a height of 455
		 * gives 45.
		 */
		private final double fadeFraction = 0.1;
		private ScrollObserver listener;
		/**
		 * The container the scroll view stands in: the shades stay at the view's edges while the
		 * content scrolls under them.
		 */
		private Container container;

		public IndicatorController(final ScrollView scrollView,
								   final WidgetBuilder childFactory)
		{
			// Create indicators
			container = childFactory.wrapContainer((android.view.View)((android.view.View)scrollView.getView()).getParent());
			double left = scrollView.getX();
			double top = scrollView.getY();
			double width = scrollView.width();
			double shadeHeight = (int)(scrollView.height() * fadeFraction);
			double bottom = scrollView.getBottom();
			
			// The top shade sits at the view's top edge, and the bottom shade ends at its bottom
			// edge.
			createIndicator(childFactory, container, IMG_SHADE_TOP, "scroll_top_indicator",
					        left, top, width, shadeHeight);
			createIndicator(childFactory, container, IMG_SHADE_BOTTOM, "scroll_bottom_indicator",
				            left, bottom-shadeHeight, width, shadeHeight);

			// Listen for scroll changes
			listener = new ScrollObserver()
			{
				@Override
				public void onScrolled(ScrollView sender, double pageX, double pageY)
				{
					updateShade(sender);
				}
				
				@Override
				public void onScrollStateChanged(ScrollView sender, ScrollObserver.ScrollEvent state)
				{ }
			};
			
			// Apply the initial state, then listen for scroll changes
			listener.onScrolled(scrollView, 0, 0);
			scrollView.addScrollListener(listener);
		}

		/**
		 * Creates an indicator (control)
		 */
		private IImageViewWidget createIndicator(final WidgetBuilder childFactory, 
												 final Container content, 
												 final int id, 
												 final String name,
												 final double x, final double y,
												 final double width, final double height)
		{
			// Create indicator
			final IImageViewWidget indicator = childFactory.image(name);
			content.add(indicator);			
			// This id is the one later passed to findChild.
			indicator.setId(id);

			indicator.setPosition(x, y);
			indicator.setScaleMode(2);
			indicator.setSize(width, height);
			// Starts fully transparent
			indicator.setAlpha(0.0f);
			
			return indicator;
		}

		/**
         * Updates the opacity of the indicators from the current scroll position and the
         * scroll view's current size.
         */
        public void updateShade(ScrollView scrollView)
        {
        	// Nothing changes if either shade cannot be found, including when scrollView is null.
        	ContentItem content = scrollView != null ? container : null;
		    IImageViewWidget top = (IImageViewWidget)ShaderHelper.findChild(content, IMG_SHADE_TOP);
		    IImageViewWidget bottom = (IImageViewWidget)ShaderHelper.findChild(content, IMG_SHADE_BOTTOM);
        	if (top == null || bottom == null)
        		return;

            // When the content does not exceed the view, the range is 0 or less and both shades
            // stay transparent. Example: range 400 at position 100 gives fraction 0.25, top alpha
            // 0.5, and bottom alpha 1.5 clamped to 1.0.
            double totalRange = scrollView.getContentExtent() - scrollView.height();
            float fraction = totalRange <= 0 ? 0 : (float)(scrollView.getScrollPosition() / totalRange);
            top.setAlpha(MathUtils.clamp(fraction * 2.0f, 0.0f, 1.0f));  // (Will be between 0.0f and 1.0f)
            bottom.setAlpha(MathUtils.clamp((totalRange <= 0 ? 0 : (1.0f - fraction))*2.0f, 0.0f, 1.0f));
            content.redraw();
        }

        /**
         * Recomputes the shade width and height and moves the bottom shade to the new bottom edge.
         * The top shade's position stays as it was.
         */
        public void repositionShade(ScrollView scrollView)
        {
        	ContentItem content = scrollView != null ? container : null;
		    IImageViewWidget top = (IImageViewWidget)ShaderHelper.findChild(content, IMG_SHADE_TOP);
		    IImageViewWidget bottom = (IImageViewWidget)ShaderHelper.findChild(content, IMG_SHADE_BOTTOM);
        	if (top == null || bottom == null)
        		return;

            double width = scrollView.width();
            double shadeHeight = (int)(scrollView.height()*fadeFraction);
            top.setSize(width, shadeHeight);
			bottom.setSize(width, shadeHeight);
			bottom.setY(scrollView.getBottom()-shadeHeight);
        }

        /**
         * Stops scroll-driven updates. The shade items stay in the content.
         */
        public void detach(ScrollView scrollView)
        {
        	scrollView.removeScrollListener(listener);
        	listener = null;
        }
	}
}
