package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A screen built from widgets: create makes the content once, the hooks follow the owning
 * state's changes.
 */
public abstract class BaseScreen {
    private WidgetBuilder builder;
    private ContentItem content;
    private Object args;

    /**
     * Builds the content over the display (or over args when they are a Rect) and sends clicks on
     * every widget bound in callbacks to callbacks.onClick.
     */
    public ContentItem create(Context context, ResourceLoader loader, Object args, PopupContext popupContext, Event event,
            Callbacks callbacks) {
        this.args = args;
        builder = new WidgetBuilder(context, loader);
        content = createContent(args, popupContext, event, callbacks, args instanceof Rect ? (Rect) args : builder.screen);
        for (int id : callbacks.getBoundIds()) {
            ((View) content.findById(id).getView()).setOnClickListener(v -> callbacks.onClick(id));
        }
        return content;
    }

    public abstract ContentItem createContent(Object args, PopupContext context, Event event, Callbacks callbacks,
            Rect bounds);

    public void onResume() {
        redraw();
    }

    /**
     * A widget's visibility changed (property is its id).
     */
    public void onStateChanged(PopupContext context, int property, boolean visible) {
        redraw();
    }

    /**
     * A widget's text changed (property is its id).
     */
    public void onTextUpdated(PopupContext context, int property, String value) {
        redraw();
    }

    /**
     * Releases the content.
     */
    public void onDestroy() {
        if (content != null) content.release();
        content = null;
    }

    /**
     * Lets the screen run the action (an animation) itself; true when it did.
     */
    public boolean onAction(int action, Runnable cb) {
        return false;
    }

    protected WidgetBuilder widgetBuilder() {
        return builder;
    }

    protected ContentItem content() {
        return content;
    }

    protected Object arguments() {
        return args;
    }

    protected ScreenOrientation orientation() {
        return builder.screen.height > builder.screen.width ? ScreenOrientation.Portrait : ScreenOrientation.Landscape;
    }

    /**
     * The filter set the screen shows: args when they are a ShadeKey, else Default.
     */
    protected ShadeMap.ShadeKey currentKey() {
        return args instanceof ShadeMap.ShadeKey ? (ShadeMap.ShadeKey) args : ShadeMap.ShadeKey.Default;
    }

    private void redraw() {
        if (content != null) content.redraw();
    }
}
