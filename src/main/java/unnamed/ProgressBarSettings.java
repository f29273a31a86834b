package unnamed;

/**
 * What can be set on a progress bar widget.
 */
public interface ProgressBarSettings {
    void applyStyle(ProgressBarStyle style, ProgressBarColor color);

    void setValueType(ValueType value);

    void setTextAlignment(TextAlignment alignment);

    /**
     * fontName as for ContentFactory.getTypeface, size in pixels.
     */
    void setFont(String fontName, double fontSize);

    void setTextColor(int color);

    void setShowProgressAtZero(boolean showProgressAtZero);

    void setAnimated(boolean animated);
}
