package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The background panel of a popup: a rounded dark rectangle that the popup's model animates.
 */
public class Panel extends ViewWidget {
    public Panel(View view) {
        super(view);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xf0202840);
        background.setCornerRadius(12 * view.getResources().getDisplayMetrics().density);
        view.setBackground(background);
    }

    public void setModel(PopupModel model) {
        model.setView(view);
    }
}
