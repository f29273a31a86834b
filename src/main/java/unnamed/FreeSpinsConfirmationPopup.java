/*
 * Builds the confirmation popup for a free-spins offer and closes it when the background's
 * animation action arrives. createContent reads the popup size from the model and centers a
 * background panel on the container. It then stacks a banner, a title, a spin-count label, a
 * message area and two buttons, each placed by width and height fractions of that panel. onAction
 * uses the popupModel field that createContent stores, so it relies on createContent having run
 * first.
 */
package unnamed;

import com.ixledor.gta.app.states.StateFreeSpinsUserConfirmation;
import com.greentube.app.widgets.IImageViewWidget;

public class FreeSpinsConfirmationPopup extends BaseScreen {
	/**
	 * Only the banner's id comes from IdGenerator; every other widget here uses an id constant
	 * from StateFreeSpinsUserConfirmation.
	 */
	private static final int IMAGE_BANNER = IdGenerator.next();

	/**
	 * Set in createContent and used again by onAction to play the closing animation and close the
	 * popup.
	 */
	private PopupModel popupModel;

	@Override
	public ContentItem createContent(Object args, PopupContext context, Event event, Callbacks callbacks, Rect bounds) {
		popupModel = PopupFactory.confirmation(arguments());
		
		WidgetBuilder widgetBuilder = this.widgetBuilder();
		Container container = widgetBuilder.container(args);
		// Every later size and position is a fraction of these bounds, so changing the model's
		// width or height rescales the whole layout.
		Rect popupBounds = Rect.centered(container.centerX(), popupModel.width(), popupModel.height());

		Panel popupBackground = widgetBuilder.panel();
		container.add(popupBackground);
		popupBackground.setBounds(popupBounds);
		popupBackground.setId(StateFreeSpinsUserConfirmation.ANIM_POPUP_BACKGROUND);
		popupBackground.setModel(popupModel);

		IImageViewWidget imageWidget = widgetBuilder.image("dialog_top_banner");
		container.add(imageWidget);
		imageWidget.setId(IMAGE_BANNER);
		// The ratio comes from the widget's size before setSize, so the banner keeps its aspect
		// ratio. For example, a 400x100 image on an 800-wide panel becomes 400 wide and 100 tall.
		double ratio = imageWidget.height() / imageWidget.width();
		double bannerWidth = 0.50 * popupBackground.width();
		imageWidget.setSize(bannerWidth, ratio * bannerWidth);
		// Vertical positions are yAt fractions of the popup.
		imageWidget.setPosition(popupBounds.x + popupBounds.width * 0.5 - imageWidget.width() * 0.5, popupBounds.yAt(0.06));

		TextWidget titleLabel = widgetBuilder.textWidget();
		container.add(titleLabel);
		PopupStyles.applyStyle(titleLabel, PopupStyles.TextSize.LARGE, PopupStyles.TextWeight.BOLD, PopupStyles.PopupSkin.TOP_BANNER_YELLOW);
		titleLabel.setId(StateFreeSpinsUserConfirmation.LABEL_TITLE);
		titleLabel.setSize(0.30 * popupBounds.width, 0.07 * popupBounds.height);
		// Centering is popup x + half the popup width - half the label width. With x=100 and width
		// 800, the label is 240 wide and lands at 100+400-120=380.
		titleLabel.setPosition(popupBounds.x + popupBounds.width * 0.5 - titleLabel.width() * 0.5, popupBounds.yAt(0.09));
		titleLabel.setAlignment(1);
		titleLabel.setGravity(3);
		titleLabel.setPadding(16);

		TextWidget spinsLabel = widgetBuilder.textWidget();
		container.add(spinsLabel);
		PopupStyles.applyStyle(spinsLabel, PopupStyles.TextSize.XHUGE, PopupStyles.TextWeight.BOLD, PopupStyles.PopupSkin.MESSAGEBOX_YELLOW);
		spinsLabel.setId(StateFreeSpinsUserConfirmation.LABEL_NUM_SPINS);
		spinsLabel.setSize(0.32 * popupBounds.width, 0.145 * popupBounds.height);
		spinsLabel.setPosition(popupBounds.x + popupBounds.width * 0.5 - spinsLabel.width() * 0.5, popupBounds.yAt(0.170));
		spinsLabel.setAlignment(1);
		spinsLabel.setGravity(3);
		spinsLabel.setPadding(32);

		TextArea questionLabel = widgetBuilder.textArea();
		container.add(questionLabel);
		PopupStyles.applyStyle(questionLabel, PopupStyles.TextSize.XLARGE, PopupStyles.TextWeight.NORMAL);
		questionLabel.setId(StateFreeSpinsUserConfirmation.LABEL_MESSAGE);
		questionLabel.setSize(0.48 * popupBounds.width, 0.405 * popupBounds.height);
		questionLabel.setPosition(popupBounds.x + popupBounds.width * 0.5 - questionLabel.width() * 0.5, popupBounds.yAt(0.290));
		questionLabel.setGravity(3);
		questionLabel.setPadding(32);

		Button confirmButton = widgetBuilder.button();
		container.add(confirmButton);
		PopupStyles.applyButton(confirmButton, PopupStyles.BUTTON_CONFIRM);
		confirmButton.setId(StateFreeSpinsUserConfirmation.BUTTON_YES);
		confirmButton.setContentWidth(0.32 * popupBounds.width);
		// Centering reads width() after setContentWidth, so the button must be sized before it is
		// positioned.
		confirmButton.setPosition(popupBounds.x + popupBounds.width * 0.5 - confirmButton.width() * 0.5, popupBounds.yAt(0.705));

		Button denyButton = widgetBuilder.button();
		container.add(denyButton);
		PopupStyles.applyButton(denyButton);
		denyButton.setId(StateFreeSpinsUserConfirmation.BUTTON_NO);
		// The deny button copies the confirm button's height so the two match, and it sits 1.5% of
		// the popup height below the confirm button's bottom.
		denyButton.setSize(0.22 * popupBounds.width, confirmButton.height());
		denyButton.setPosition(popupBounds.x + popupBounds.width * 0.5 - denyButton.width() * 0.5, confirmButton.getBottom() + popupBounds.height * 0.015);

		// The array lists every widget id created here except the background panel's.
		ButtonBinder.bind(callbacks, new int[] { IMAGE_BANNER, StateFreeSpinsUserConfirmation.LABEL_TITLE, StateFreeSpinsUserConfirmation.LABEL_NUM_SPINS, StateFreeSpinsUserConfirmation.LABEL_MESSAGE,
				StateFreeSpinsUserConfirmation.BUTTON_YES, StateFreeSpinsUserConfirmation.BUTTON_NO }, 0);
		return container;
	}

	@Override
	public boolean onAction(int action, Runnable cb) {
		// Only the background's id is handled: close() runs in the completion callback, after
		// animateOut, and true marks the action as consumed. Every other action returns false.
		if (action == StateFreeSpinsUserConfirmation.ANIM_POPUP_BACKGROUND) {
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
