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
    void setFont2(String fontName, double fontSize);

    void setTextColor2(int color);

    void setShowProgressAtZero2(boolean showProgressAtZero);

    void setAnimated(boolean animated);
}
