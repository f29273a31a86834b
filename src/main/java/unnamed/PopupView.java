package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.greentube.app.mvc.components.states.StatePopupBase;
import com.ixledor.gta.app.states.StateRacesScore;
import com.ixledor.gta.app.states.StateSettings;
import com.ixledor.gta.app.states.StateStampInfo;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The view of a popup state, over the current screen: the widgets of its screen when it has one,
 * else its context's labels, html labels, checkboxes and buttons as plain Android views in a
 * panel, showing what the state's view properties ask for. Clicks and checks reach the state as
 * ViewEvents with the view's id.
 */
public class PopupView implements PopupContext.Animations {
    private static final int DIM = 0x99000000;
    private static final int PADDING = 48;

    private final PopupContext context = new PopupContext(this);
    private final BaseScreen screen;
    private final ViewProperties properties;
    private FrameLayout root;
    private View panel;
    private ProgressBar busy;
    private android.widget.LinearLayout tabs;

    public PopupView(BaseScreen screen) {
        this.screen = screen;
        this.properties = new ViewProperties(context, screen);
    }

    public PopupContext getContext() {
        return context;
    }

    // Every id comes from IdGenerator, so one set of properties serves labels, buttons and html
    // labels alike.
    public ViewProperties getLabels() {
        return properties;
    }

    public ViewProperties getButtons() {
        return properties;
    }

    public ViewProperties getHtmlLabels() {
        return properties;
    }

    /**
     * Builds the views from the context and adds them over the activity's content.
     */
    public void show(final StatePopupBase<?, ?> state, int viewId, boolean dim, List<Component> components) {
        Activity activity = (Activity) state.getAppContext().getContext();
        root = new FrameLayout(activity);
        root.setId(viewId);
        if (screen != null) {
            // The screen closes the popup through this Runnable when its out-animation ends.
            ContentItem content = screen.create(activity, state.getAppContext().getResourceLoader(), (Runnable) state::close,
                    context, new Event(viewId, components), new Callbacks(id -> state.onViewEvent(new ViewEvent(id, null))));
            panel = (View) content.getView();
            root.addView(panel);
            bindItems(content, context.labels);
            bindItems(content, context.buttons);
        } else {
            View.OnClickListener click = v -> state.onViewEvent(new ViewEvent(v.getId(), null));
            root.setBackgroundColor(dim ? DIM : Color.TRANSPARENT);
            root.setOnClickListener(click);
            panel = buildPanel(state, activity, click, (box, isChecked) -> state.onViewEvent(new ViewEvent(box.getId(), isChecked)));
            root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            showTab(0);
            context.properties.forEach(this::showProperty);
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root);
    }

    private void bindItems(ContentItem content, Map<Integer, String> texts) {
        for (Map.Entry<Integer, String> entry : texts.entrySet()) {
            ContentItem item = content.findById(entry.getKey());
            // The close button of every popup is not part of a screen's layout.
            if (item != null) {
                properties.bind(entry.getKey(), (TextView) item.getView());
                properties.setText(entry.getKey(), entry.getValue());
            }
        }
    }

    private View buildPanel(StatePopupBase<?, ?> state, Activity activity, View.OnClickListener click, CompoundButton.OnCheckedChangeListener check) {
        android.widget.LinearLayout list = new android.widget.LinearLayout(activity);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setPadding(PADDING, PADDING, PADDING, PADDING);
        // Taps on the panel stay with it and do not reach the root.
        list.setClickable(true);
        // A tab for each section (StateSettings' components) shows that section alone.
        tabs = new android.widget.LinearLayout(activity);
        for (int i = 0; i < context.sections.size(); i++) {
            final int tab = i;
            TextView name = new TextView(activity);
            name.setText(state.localize("loc_settings_tab_" + i));
            name.setPadding(0, 0, PADDING / 4, PADDING / 2);
            name.setOnClickListener(v -> showTab(tab));
            tabs.addView(name);
        }
        list.addView(tabs);
        for (Map.Entry<Integer, String> label : context.labels.entrySet()) {
            add(list, new TextView(activity), label.getKey()).setText(label.getValue());
        }
        for (Map.Entry<Integer, String> html : context.htmlLabels.entrySet()) {
            add(list, new TextView(activity), html.getKey());
            properties.setHtml(html.getKey(), html.getValue());
        }
        for (Map.Entry<Integer, String> checkbox : context.checkboxes.entrySet()) {
            CheckBox box = add(list, new CheckBox(activity), checkbox.getKey());
            box.setText(checkbox.getValue());
            box.setChecked(context.checked.contains(checkbox.getKey()));
            box.setOnCheckedChangeListener(check);
        }
        for (Map.Entry<Integer, String> button : context.buttons.entrySet()) {
            android.widget.Button view = add(list, new android.widget.Button(activity), button.getKey());
            view.setText(button.getValue());
            view.setOnClickListener(click);
        }
        busy = new ProgressBar(activity);
        busy.setVisibility(View.GONE);
        list.addView(busy);
        // A panel taller than the screen scrolls, so its last buttons stay reachable.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        return scroll;
    }

    private void showTab(int tab) {
        for (int i = 0; i < context.sections.size(); i++) {
            for (int id : context.sections.get(i)) {
                properties.setVisible(id, i == tab);
            }
            ((TextView) tabs.getChildAt(i)).setTypeface(null, i == tab ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Shows a view property of the state on the plain panel, once it is built.
     */
    void showProperty(String key, Object value) {
        if (tabs == null) return;
        switch (key) {
            case StateSettings.PROPERTY_NAVIGATE_TO_TAB -> showTab((Integer) value);
            case StateStampInfo.PROPERTY_SHOW_BONUS -> properties.setVisible(StateStampInfo.LABEL_ESTIMATED_BONUS, (Boolean) value);
            case StateStampInfo.PROPERTY_VIEW_TYPE -> properties.setVisible(StateStampInfo.LABEL_TIME_LEFT, !value.equals(StateStampInfo.VIEW_TYPE_NOT_BUYING_CUSTOMER));
            case StateRacesScore.PROPERTY_BOOSTER_TYPE -> properties.setImage(StateRacesScore.BOOSTER_VALUE, ("booster_" + value).toLowerCase(Locale.ROOT));
            case StateRacesScore.PROPERTY_RACE_TYPE -> properties.setImage(StateRacesScore.LABEL_RACE_TYPE, ("race_" + value).toLowerCase(Locale.ROOT));
        }
    }

    private <T extends TextView> T add(ViewGroup list, T view, int id) {
        view.setId(id);
        list.addView(view);
        properties.bind(id, view);
        return view;
    }

    /**
     * Hides the popup while it stays open, e.g. under a popup opened over it.
     */
    public void setShown(boolean shown) {
        root.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    public void remove() {
        ((ViewGroup) root.getParent()).removeView(root);
    }

    public void setBusy(boolean isBusy) {
        busy.setVisibility(isBusy ? View.VISIBLE : View.GONE);
    }

    /**
     * A short grow of the panel as the popup appears.
     */
    public void popIn() {
        panel.setScaleX(0.9f);
        panel.setScaleY(0.9f);
        panel.animate().scaleX(1f).scaleY(1f).setDuration(150);
    }

    /**
     * A screen plays its own animations; the plain panel has only popIn.
     */
    @Override
    public void start(int animationId, Object callback) {
        if (screen != null) {
            screen.onAction(animationId, (Runnable) callback);
        } else {
            popIn();
        }
    }
}
