/*
 * Limit condition that counts as reached once the given value is 1000 or more; it always reports
 * allowed.
 */
package unnamed;

public class ThresholdCondition implements Condition.Limit {
    private final int value;

    public ThresholdCondition(int value) {
        this.value = value;
    }

    @Override
    public boolean isLimitReached() {
        return value >= 1000;
    }

    @Override
    public boolean isAllowed() {
        return true;
    }
}
