package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text and button looks shared by the popups.
 */
public class PopupStyles {
    public enum TextSize {
        LARGE(18), XLARGE(22), HUGE(30), XHUGE(40);

        private final int dp;

        TextSize(int dp) {
            this.dp = dp;
        }
    }

    public enum TextWeight {
        BOLD, NORMAL
    }

    public enum PopupSkin {
        /** Dark text on the yellow top banner. */
        TOP_BANNER_YELLOW(0xff4a3000),
        /** Yellow text on the dark message box. */
        MESSAGEBOX_YELLOW(0xffffd200);

        private final int textColor;

        PopupSkin(int textColor) {
            this.textColor = textColor;
        }
    }

    public enum TextStyle {
        TEXT, LINK
    }

    /**
     * The button style of a confirming (green) button; any other style is plain (grey).
     */
    static final int BUTTON_CONFIRM = 11;

    public static void applyStyle(TextWidget text, TextSize size, TextWeight weight, PopupSkin skin) {
        applyStyle(text, size, weight);
        applySkin(text, skin);
    }

    public static void applyStyle(TextWidget text, TextSize size, TextWeight weight) {
        text.setFont(weightOf(weight), sizeOf(size));
    }

    public static void applySkin(TextWidget text, PopupSkin skin) {
        text.text().setTextColor(skin.textColor);
    }

    /**
     * A Typeface style.
     */
    public static int weightOf(TextWeight weight) {
        return weight == TextWeight.BOLD ? Typeface.BOLD : Typeface.NORMAL;
    }

    /**
     * In pixels on this display.
     */
    public static float sizeOf(TextSize size) {
        return size.dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Paint flags: links are underlined.
     */
    public static int styleOf(TextStyle style) {
        return style == TextStyle.LINK ? Paint.UNDERLINE_TEXT_FLAG : 0;
    }

    public static void applyButton(Button button, int style) {
        button.setFontSize((int) sizeOf(TextSize.LARGE));
        button.setColor(style == BUTTON_CONFIRM ? 0xff2e9e3a : 0xff707070);
        button.text().setTextColor(Color.WHITE);
    }

    public static void applyButton(Button button) {
        applyButton(button, 0);
    }

    /**
     * The height popups span: the display's.
     */
    public static double getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
