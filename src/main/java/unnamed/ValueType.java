package unnamed;

/**
 * How a progress bar shows its value: as the number or in percent.
 */
public enum ValueType {
    VALUE, VALUE_IN_PERCENT
}
