package unnamed;

import android.widget.TextView;

/**
 * A text that wraps over as many lines as it needs.
 */
public class TextArea extends TextWidget {
    public TextArea(TextView view) {
        super(view);
        view.setMaxLines(Integer.MAX_VALUE);
    }
}
