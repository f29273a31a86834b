package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Whole numbers with the locale's digit grouping.
 */
public class NumberFormatter {
    private final NumberFormat format;

    public NumberFormatter(Locale locale) {
        format = NumberFormat.getIntegerInstance(locale);
    }

    public String format(long value) {
        return format.format(value);
    }

    /**
     * With signed, a positive value gets a leading plus.
     */
    public String format(long value, boolean signed) {
        return (signed && value > 0 ? "+" : "") + format(value);
    }
}
