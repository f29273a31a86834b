/*
 * Ordered VIP tiers with display labels; a tier's rank is its declaration order.
 */
package unnamed;

public enum VipTier {
	NONE("None"),
	BRONZE("Bronze"),
	SILVER("Silver"),
	GOLD("Gold"),
	PLATINUM("Platinum"),
	RUBY("Ruby"),
	DIAMOND("Diamond"),
	BLACK("Black");

	private final String label;

	VipTier(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return this.label;
	}

	/**
	 * Matches the label case-insensitively against toString; an unknown or null label returns
	 * null.
	 */
	public static VipTier fromLabel(String label) {
		if (label != null) {
			for (VipTier vip : values()) {
				if (label.equalsIgnoreCase(vip.toString())) {
					return vip;
				}
			}
		}
		return null;
	}

	public static VipTier fromOrdinal(int ordinal) {
		// An index at or above the tier count returns null.
		if (ordinal < values().length) {
			return values()[ordinal];
		}
		return null;
	}

	public int getRank() {
		return this.ordinal();
	}

	/**
	 * Stops at BLACK; previous likewise stops at NONE.
	 */
	public VipTier next() {
		return this != BLACK ? fromOrdinal(this.ordinal() + 1) : BLACK;
	}

	public VipTier previous() {
		return this != NONE ? fromOrdinal(this.ordinal() - 1) : NONE;
	}

	public boolean isHigherThan(VipTier other) {
		// Both comparisons return false for a null tier.
		return other != null && this.ordinal() > other.ordinal();
	}

	public boolean isLowerThan(VipTier other) {
		return other != null && this.ordinal() < other.ordinal();
	}
}
