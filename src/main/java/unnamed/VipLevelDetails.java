package unnamed;

public class VipLevelDetails {
    private final int requiredPoints;

    public VipLevelDetails(int requiredPoints) {
        this.requiredPoints = requiredPoints;
    }

    /**
     * The points a player needs to reach the tier.
     */
    public int getRequiredPoints() {
        return requiredPoints;
    }
}
