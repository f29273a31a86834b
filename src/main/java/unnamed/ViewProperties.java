package unnamed;

import android.graphics.drawable.Drawable;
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
    private final PopupContext context;
    private final BaseScreen screen;

    ViewProperties(PopupContext context, BaseScreen screen) {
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

    /**
     * Markup {@code <image=name/>} draws the drawable of that name inline, one line high.
     */
    public void setHtml(int id, String html) {
        TextView view = views.get(id);
        view.setText(html != null ? Html.fromHtml(html.replaceAll("<image=(\\w+)/>", "<img src=\"$1\">"), Html.FROM_HTML_MODE_LEGACY, name -> {
            Drawable image = view.getContext().getDrawable(drawableId(view, name));
            image.setBounds(0, 0, view.getLineHeight(), view.getLineHeight());
            return image;
        }, null) : null);
    }

    /**
     * Shows the drawable of that name before the view's text, none for a name without one.
     */
    public void setImage(int id, String name) {
        TextView view = views.get(id);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId(view, name), 0, 0, 0);
    }

    private static int drawableId(TextView view, String name) {
        return view.getResources().getIdentifier(name, "drawable", view.getContext().getPackageName());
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
