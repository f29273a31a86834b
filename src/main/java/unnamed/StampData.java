package unnamed;

/**
 * The stamp card state shown by StateStampInfo.
 */
public class StampData {
    private final Long expiryTime;
    private final int amount;
    private final long estimatedBonus;
    private final int bonusCount;

    /**
     * expiryTime is in epoch milliseconds, or null when the stamps do not expire.
     */
    public StampData(Long expiryTime, int amount, long estimatedBonus, int bonusCount) {
        this.expiryTime = expiryTime;
        this.amount = amount;
        this.estimatedBonus = estimatedBonus;
        this.bonusCount = bonusCount;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public int getAmount() {
        return amount;
    }

    public long getEstimatedBonus() {
        return estimatedBonus;
    }

    public int getBonusCount() {
        return bonusCount;
    }
}
