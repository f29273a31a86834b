package unnamed;

/**
 * How a progress bar shows its value: as the number, in percent, or not at all.
 */
public enum ValueType {
    VALUE, VALUE_IN_PERCENT, NONE
}
