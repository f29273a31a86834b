/*
 * Builds the popup shown when free spins end, using the same banner, title and two-button layout
 * as the confirmation popup. It places two message areas and a highlighted label between them, and
 * shrinks their fonts to 0.75 in portrait orientation. The popup bounds are kept in a field, so
 * that onTextUpdated can resize and re-center the highlighted label whenever its text changes.
 * onAction closes the popup after the background's out-animation, using the model stored by
 * createContent.
 */
package unnamed;

import com.ixledor.gta.app.states.StateFreeSpinsFinished;
import com.greentube.app.widgets.IImageViewWidget;

public class FreeSpinsFinishedPopup extends BaseScreen {
	private static final int IMAGE_BANNER = IdGenerator.next();

	private PopupModel popupModel;

	/**
	 * Kept beyond createContent because onTextUpdated re-centers the label against these bounds.
	 * It is null until createContent runs.
	 */
	private Rect popupBounds;

	@Override
	public ContentItem createContent(Object args, PopupContext context, Event event, Callbacks callbacks, Rect bounds) {
		popupModel = PopupFactory.finished(arguments());

		WidgetBuilder widgetBuilder = this.widgetBuilder();
		Container container = widgetBuilder.container(args);
		popupBounds = Rect.centered(container.centerX(), popupModel.width(), popupModel.height());

		Panel popupBackground = widgetBuilder.panel();
		container.add(popupBackground);
		popupBackground.setBounds(popupBounds);
		popupBackground.setId(StateFreeSpinsFinished.ANIM_POPUP_BACKGROUND);
		popupBackground.setModel(popupModel);

		IImageViewWidget imageWidget = widgetBuilder.image("dialog_top_banner");
		container.add(imageWidget);
		imageWidget.setId(IMAGE_BANNER);
		// The aspect ratio is read before resizing, so the banner is half the panel's width and
		// keeps its proportions.
		double ratio = imageWidget.height() / imageWidget.width();
		double bannerWidth = 0.50 * popupBackground.width();
		imageWidget.setSize(bannerWidth, ratio * bannerWidth);
		imageWidget.setPosition(popupBounds.x + popupBounds.width * 0.5 - imageWidget.width() * 0.5, popupBounds.yAt(0.06));

		TextWidget titleLabel = widgetBuilder.textWidget();
		container.add(titleLabel);
		PopupStyles.applyStyle(titleLabel, PopupStyles.TextSize.LARGE, PopupStyles.TextWeight.BOLD, PopupStyles.PopupSkin.TOP_BANNER_YELLOW);
		titleLabel.setId(StateFreeSpinsFinished.LABEL_TITLE);
		titleLabel.setSize(0.30 * popupBounds.width, 0.07 * popupBounds.height);
		titleLabel.setPosition(popupBounds.x + popupBounds.width * 0.5 - titleLabel.width() * 0.5, popupBounds.yAt(0.09));
		titleLabel.setAlignment(1);
		titleLabel.setGravity(3);
		titleLabel.setPadding(16);

		// Scales the fonts of both message areas and the label. Landscape keeps 1.0 and portrait
		// uses 0.75, so an XLARGE size of 40 becomes 30 in portrait.
		float scale = 1.0f;
		if (orientation() == ScreenOrientation.Portrait) {
			scale = 0.75f;
		}

		TextArea scrollText1 = widgetBuilder.textArea();
		container.add(scrollText1);
		scrollText1.setFont(PopupStyles.weightOf(PopupStyles.TextWeight.NORMAL), scale * PopupStyles.sizeOf(PopupStyles.TextSize.XLARGE));
		scrollText1.setStyle(PopupStyles.styleOf(PopupStyles.TextStyle.TEXT));
		scrollText1.setId(StateFreeSpinsFinished.LABEL_MESSAGE_1);
		scrollText1.setSize(0.66 * popupBounds.width, 0.135 * popupBounds.height);
		scrollText1.setPosition(popupBounds.x + popupBounds.width * 0.5 - scrollText1.width() * 0.5, popupBounds.yAt(0.21));
		scrollText1.setGravity(3);
		scrollText1.setPadding(32);

		TextArea scrollText2 = widgetBuilder.textArea();
		container.add(scrollText2);
		scrollText2.setFont(PopupStyles.weightOf(PopupStyles.TextWeight.NORMAL), scale * PopupStyles.sizeOf(PopupStyles.TextSize.XLARGE));
		scrollText2.setStyle(PopupStyles.styleOf(PopupStyles.TextStyle.TEXT));
		scrollText2.setId(StateFreeSpinsFinished.LABEL_MESSAGE_2);
		scrollText2.setSize(0.62 * popupBounds.width, 0.135 * popupBounds.height);
		// The second message area sits below the first with a gap of 1% of the popup height. The
		// two differ in width only, at 66% and 62% of the popup.
		scrollText2.setPosition(popupBounds.x + popupBounds.width * 0.5 - scrollText2.width() * 0.5, scrollText1.getBottom() + popupBounds.height * 0.01);
		scrollText2.setGravity(3);
		scrollText2.setPadding(32);

		TextWidget label = widgetBuilder.textWidget();
		container.add(label);
		label.setFont(PopupStyles.weightOf(PopupStyles.TextWeight.BOLD), PopupStyles.sizeOf(PopupStyles.TextSize.HUGE) * scale);
		label.setStyle(PopupStyles.styleOf(PopupStyles.TextStyle.TEXT));
		PopupStyles.applySkin(label, PopupStyles.PopupSkin.MESSAGEBOX_YELLOW);
		label.setId(StateFreeSpinsFinished.LABEL_TWISTS);
		label.setSize(0.60 * popupBounds.width, 0.12 * popupBounds.height);
		// This centering applies only to the initial size. onTextUpdated recomputes the width and
		// x once the label's text is set.
		label.setPosition(popupBounds.x + popupBounds.width * 0.5 - label.width() * 0.5, popupBounds.yAt(0.535));
		label.setAlignment(1);
		label.setGravity(3);
		label.setPadding(32);

		Button button1 = widgetBuilder.button();
		container.add(button1);
		PopupStyles.applyButton(button1, PopupStyles.BUTTON_CONFIRM);
		button1.setId(StateFreeSpinsFinished.BUTTON_OPTION_1);
		button1.setContentWidth(0.32 * popupBounds.width);
		button1.setPosition(popupBounds.x + popupBounds.width * 0.5 - button1.width() * 0.5, popupBounds.yAt(0.705));

		Button button2 = widgetBuilder.button();
		container.add(button2);
		PopupStyles.applyButton(button2);
		button2.setId(StateFreeSpinsFinished.BUTTON_OPTION_2);
		button2.setSize(0.22 * popupBounds.width, button1.height());
		// The second button copies the first button's height and sits 1.5% of the popup height
		// below it. The first button must be positioned before this line reads getBottom().
		button2.setPosition(popupBounds.x + popupBounds.width * 0.5 - button2.width() * 0.5, button1.getBottom() + popupBounds.height * 0.015);

		// The ids passed here are the banner, title, both message areas, the label and both
		// buttons; the background panel is left out.
		ButtonBinder.bind(callbacks, new int[] { IMAGE_BANNER, StateFreeSpinsFinished.LABEL_TITLE,
				StateFreeSpinsFinished.LABEL_MESSAGE_1, StateFreeSpinsFinished.LABEL_MESSAGE_2, StateFreeSpinsFinished.LABEL_TWISTS,
				StateFreeSpinsFinished.BUTTON_OPTION_1, StateFreeSpinsFinished.BUTTON_OPTION_2 }, 0);
		return container;
	}

	@Override
	public void onTextUpdated(PopupContext context, int property, String value) {
		// The superclass is called first for every property, and only the label's text triggers
		// the extra resize.
		super.onTextUpdated(context, property, value);

		if (property == StateFreeSpinsFinished.LABEL_TWISTS) {
			ContentItem content = this.content();
			// Text can arrive when no content exists, and then there is no widget to resize.
			if (content == null) {
				return;
			}

			TextWidget label = (TextWidget) content.findById(StateFreeSpinsFinished.LABEL_TWISTS);

			// The label is fitted to the measured width of its new text, then centered again. For
			// example, with popup x=100, width 800 and a measured width of 300, x becomes
			// 100+400-150=350.
			Size size = label.measure(widgetBuilder());

			label.setContentWidth(size.width);
			label.setX(popupBounds.x + (popupBounds.width / 2.0) - (label.width() / 2.0));
		}
	}

	@Override
	public boolean onAction(int action, Runnable cb) {
		// Only the background's id is handled: the popup is closed in the completion callback,
		// after the out-animation, and true marks the action as consumed.
		if (action == StateFreeSpinsFinished.ANIM_POPUP_BACKGROUND) {
			popupModel.animateOut(new Runnable() {
				@Override
				public void run() {
					popupModel.close();
				}
			});
			return true;
		}
		return false;
	}
}
