package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.greentube.app.widgets.IImageViewWidget;

/**
 * Makes the widgets of a screen; image names resolve through the resource loader.
 */
public class WidgetBuilder {
    private final Context context;
    private final ResourceLoader loader;
    /**
     * The display's bounds, which screens span.
     */
    final Rect screen;

    public WidgetBuilder(Context context, ResourceLoader loader) {
        this.context = context;
        this.loader = loader;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screen = new Rect(0.0, 0.0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The root of a screen: it spans args when they are a Rect, else the display.
     */
    public Container container(Object args) {
        Rect bounds = args instanceof Rect ? (Rect) args : screen;
        return createContainer(bounds.width, bounds.height);
    }

    public Container createContainer(double width, double height) {
        Container container = new Container(new FrameLayout(context));
        container.setSize(width, height);
        return container;
    }

    /**
     * A container on an existing view group.
     */
    public Container wrapContainer(View view) {
        return new Container(view);
    }

    /**
     * The named image at its own size.
     */
    public IImageViewWidget image(String name) {
        int id = loader.getResourceId(name);
        DrawableSize size = loader.getSize(id);
        return new ImageWidget(context, loader.getDrawable(id), size.width, size.height);
    }

    /**
     * An empty image, filled later; keepAspect fits images in keeping their aspect ratio, else
     * they are stretched over it.
     */
    public IImageViewWidget createImage(boolean keepAspect) {
        ImageWidget image = new ImageWidget(context, null, 0, 0);
        image.setScaleMode(keepAspect ? 1 : 2);
        return image;
    }

    public ScrollView scrollView(boolean horizontal) {
        return new ScrollWidget(context, horizontal, new ContentFactory(context));
    }

    /**
     * Items stack along orientation (VERTICAL is the only one).
     */
    public LinearLayout linearLayout(Orientation orientation) {
        return new LinearLayout(context);
    }

    /**
     * Empty room of that size.
     */
    public ContentItem spacer(double width, double height) {
        ViewWidget spacer = new ViewWidget(new View(context));
        spacer.setSize(width, height);
        return spacer;
    }

    public ShadeLabel shadeLabel() {
        return new ShadeLabel(new TextView(context));
    }

    public Panel panel() {
        return new Panel(new View(context));
    }

    public TextWidget textWidget() {
        return new TextWidget(new TextView(context));
    }

    public TextArea textArea() {
        return new TextArea(new TextView(context));
    }

    public Button button() {
        return new Button(new TextView(context));
    }
}
