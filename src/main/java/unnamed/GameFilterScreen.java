/*
 * Shows a vertically scrolling list of gradient filter tiles over a background image, with fade
 * layers at the top and bottom edges. createContent sizes every tile from a reference image's
 * aspect ratio and adds one tile for each ShadeMap entry that matches currentKey. It then
 * registers this screen as the scroll view's listener. onScrolled turns the scroll position into
 * parameters for the two fade layers. Resuming or a state change resets the list to the top, and
 * onDestroy removes the listener.
 */
package unnamed;

import androidx.core.math.MathUtils;

import com.greentube.app.widgets.IImageViewWidget;

import java.util.Map;

public class GameFilterScreen extends BaseScreen implements ScrollObserver {
	/**
	 * This image is only measured for its aspect ratio and is never added to the container.
	 */
	private static final String MEASURE_IMAGE_NAME = "filter_favs_default"; 
	
	private static final int SCROLLVIEW_FILTER = IdGenerator.next();
	private static final int LINEAR_FILTER = IdGenerator.next();
	
	private static final int IMAGE_SHADE_TOP = IdGenerator.next();
	private static final int IMAGE_SHADE_BOTTOM = IdGenerator.next();
	
	/**
	 * Every tile gets this size: 70% of the container width, with a height that keeps the
	 * reference image's proportions.
	 */
	private Size filterSize;
	
	/**
	 * Set to a quarter of the tile height; it is used as the layout spacing and, halved, as the
	 * top and bottom padding spacers.
	 */
	private double spacing;
	
	@Override
	public ContentItem createContent(Object args, PopupContext context, Event event, Callbacks callbacks, Rect bounds) {
		WidgetBuilder widgetBuilder = this.widgetBuilder();
		Container container = widgetBuilder.container(args);
		
		
		IImageViewWidget referenceImage = widgetBuilder.image(MEASURE_IMAGE_NAME);
		double maxSize = container.width() * 0.7;
		// With a 1000-wide container and a 200x50 reference image, each tile is 700x175 and the
		// spacing is 43.75.
		filterSize = new Size(maxSize, referenceImage.height() * maxSize / referenceImage.width());
		
		spacing = filterSize.height * 0.25;
		
		IImageViewWidget image = widgetBuilder.image("lobby_background_gamefilter");
		container.add(image);
		image.setBounds(new Rect(0.0, 0.0, container.width(), container.height()));
		image.setScaleMode(2);

		ScrollView filterScrollView = widgetBuilder.scrollView(false);
		
		container.add(filterScrollView);

		filterScrollView.setId(SCROLLVIEW_FILTER);
		filterScrollView.setBounds(new Rect(0.0, 0.0, container.width(), container.height()));
		// Registering here pairs with the removal in onDestroy.
		filterScrollView.addScrollListener(this);
		
		LinearLayout linearLayout = widgetBuilder.linearLayout(Orientation.VERTICAL);
		filterScrollView.setContent(linearLayout);

		linearLayout.setId(LINEAR_FILTER);
		linearLayout.setContentWidth(filterScrollView.width());
		linearLayout.setSpacing(spacing);
		linearLayout.setAlignment(LinearLayout.Alignment.CENTER);
		
		layoutFilterItems(widgetBuilder, linearLayout);
		
		// The fade layers are added after the scroll view, so they come later in the container's
		// child order.
		layoutShadeLayers(widgetBuilder, container);
		
		return container;
	}
	
	@Override
	public void onResume() {
		super.onResume();

		refreshFilterLayout();
	}
	
	@Override
	public void onStateChanged(PopupContext context, int property, boolean visible) {
		super.onStateChanged(context, property, visible);
		
		refreshFilterLayout();
	}
	
	/**
	 * Both lookups cast without a check and expect the widgets that createContent made. Marking
	 * the layout dirty before updateContentSize lets tiles that changed visibility be counted, and
	 * the view returns to offset 0.
	 */
	private void refreshFilterLayout() {
		ContentItem content = this.content();
		if (content == null) return;

		LinearLayout linearLayout =  (LinearLayout) content.findById(LINEAR_FILTER);
		ScrollView filterScrollView = (ScrollView) content.findById(SCROLLVIEW_FILTER);
		
		linearLayout.setLayoutDirty(true);
		filterScrollView.scrollTo(0, false);
		filterScrollView.updateContentSize();
		
	}
	
	private void layoutFilterItems(WidgetBuilder widgetBuilder, LinearLayout linearLayout) {
		
		// Half-spacing spacers at both ends, plus the layout spacing between items, pad the first
		// and last tiles.
		linearLayout.add(widgetBuilder.spacer(filterSize.width, spacing / 2.0));
		
		for (Map.Entry<ShadeMap.ShadeKey, ShadeMap.ShadeEntry> entry : ShadeMap.SHADES.entrySet()) {
			if (ShadeMap.matches(entry.getKey(), this.currentKey())) {
				ShadeMap.ShadeEntry shadeEntry = entry.getValue();
				ShadeLabel shadeLabel = createFilterItem(linearLayout, shadeEntry);
				// Each matching entry keeps the handle of its new tile; entries that do not match
				// currentKey keep whatever they had.
				shadeEntry.setHandle(shadeLabel.handle());
			}
		}
		
		linearLayout.add(widgetBuilder.spacer(filterSize.width, spacing / 2.0));
	}
	
	private ShadeLabel createFilterItem(LinearLayout linearLayout, ShadeMap.ShadeEntry shadeEntry) {
		WidgetBuilder widgetBuilder = this.widgetBuilder();
		
		ShadeLabel filterShadeLabel = widgetBuilder.shadeLabel();
		linearLayout.add(filterShadeLabel);
		
		// The entry supplies both gradient colors, and every tile uses the same gradient type.
		int gradientType = 3;
		filterShadeLabel.setGradient(shadeEntry.topColor(), shadeEntry.bottomColor(), gradientType);
		
		filterShadeLabel.setId(shadeEntry.id());
		filterShadeLabel.setSize(filterSize.width, filterSize.height);
		
		return filterShadeLabel;
	}

	private void layoutShadeLayers(WidgetBuilder widgetBuilder, Container container) {
		IImageViewWidget shadeTop = widgetBuilder.image("filter_blending_layer_top");
		container.add(shadeTop);
		shadeTop.setId(IMAGE_SHADE_TOP);
		shadeTop.setScaleMode(2);
		shadeTop.setContentWidth(container.width());
		// Both fade layers are full width and 40% of the container width tall. The top one starts
		// at alpha 0, and the bottom one is aligned to the container's bottom edge.
		shadeTop.setContentHeight(container.width() * 0.4F);
		shadeTop.setAlpha(0.0F);
		
		IImageViewWidget shadeBottom = widgetBuilder.image("filter_blending_layer_bottom");
		container.add(shadeBottom);
		shadeBottom.setId(IMAGE_SHADE_BOTTOM);
		shadeBottom.setScaleMode(2);
		shadeBottom.setContentWidth(container.width());
		shadeBottom.setContentHeight(container.width() * 0.4F);
		shadeBottom.setY(container.height() - shadeBottom.height());
	}
	
	@Override
	public void onScrolled(ScrollView scrollView, double x, double y) {
		// The distance that can actually be scrolled is floored at 0, so content shorter than the
		// view yields 0.
		double scrollLength = Math.max(0.0, scrollView.getContentExtent() - scrollView.height());
		
		// Fade the top and bottom shade layers according to the scroll position
		float progress = 0.0F;
		// Progress stays 0 when nothing can scroll, which avoids a division by zero.
		if (scrollLength > 0.0) progress = (float) (y / scrollLength);
		
		// The top value rises from 0 and caps at 0.5 once progress reaches 0.25. With a scroll
		// length of 1000 and y=100, progress is 0.1 and this value is 0.2.
		ShaderHelper.setParameter(this.content(), IMAGE_SHADE_TOP, MathUtils.clamp(progress * 2.0F, 0.0F, 0.5F));
		// The bottom value stays at 0.5 until progress passes 0.75 and reaches 0 at the end. It is
		// forced to 0 when the content does not scroll.
		ShaderHelper.setParameter(this.content(), IMAGE_SHADE_BOTTOM, scrollLength <= 0.0 ? 0.0F : MathUtils.clamp((1.0F - progress) * 2.0F, 0.0F, 0.5F));
	}

	@Override
	public void onScrollStateChanged(ScrollView scrollView, ScrollEvent event) {
		
	}
	
	@Override
	public void onDestroy() {
		ContentItem content = this.content();
		if (content != null) {
			ContentItem contentItem = content.findById(SCROLLVIEW_FILTER);
			// The instanceof check skips removal if the scroll view is not found, and the
			// superclass is still destroyed either way.
			if (contentItem instanceof ScrollView) ((ScrollView) contentItem).removeScrollListener(this);
		}
		super.onDestroy();
	}

	
}
