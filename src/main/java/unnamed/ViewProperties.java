package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the views of a shown popup by id. A popup with a screen tells the screen of each text
 * and visibility change.
 */
public class ViewProperties {
    private final Map<Integer, TextView> views = new HashMap<>();
    private final Context2 context;
    private final BaseScreen screen;

    ViewProperties(Context2 context, BaseScreen screen) {
        this.context = context;
        this.screen = screen;
    }

    void bind(int id, TextView view) {
        views.put(id, view);
    }

    public void setText(int id, String text) {
        views.get(id).setText(text);
        if (screen != null) {
            screen.onTextUpdated(context, id, text);
        }
    }

    public void setHtml(int id, String html) {
        views.get(id).setText(html != null ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : null);
    }

    public void setVisible(int id, boolean visible) {
        views.get(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (screen != null) {
            screen.onStateChanged(context, id, visible);
        }
    }

    public void setEnabled(int id, boolean enabled) {
        views.get(id).setEnabled(enabled);
    }

    public void setChecked(int id, boolean checked) {
        ((CompoundButton) views.get(id)).setChecked(checked);
    }
}
