package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;

/**
 * Makes the content of new scroll views; also resolves font names for text drawn by views.
 */
public class ContentFactory {
    private final Context context;

    public ContentFactory(Context context) {
        this.context = context;
    }

    public Content create(int width, int height) {
        Content content = new Content(new FrameLayout(context));
        content.setSize(width, height);
        return content;
    }

    /**
     * The font family of that name (e.g. "sans-serif-condensed"); unknown names give the default.
     */
    public static Typeface getTypeface(String fontName) {
        return Typeface.create(fontName, Typeface.NORMAL);
    }
}
