/*
 * Holds a player's VIP tier, point count, title and the point range from minPoints to maxPoints;
 * the fields are set once in the constructor and only read through getters.
 */
package unnamed;

public class VipStatus {
	private VipTier tier;
	private int points;
	private String title;
	private int minPoints;
	private int maxPoints;

	public VipStatus(VipTier tier, int points, String title, int minPoints, int maxPoints) {
		this.tier = tier;
		this.points = points;
		this.title = title;
		this.minPoints = minPoints;
		this.maxPoints = maxPoints;
	}

	public VipTier getTier() {
		return tier;
	}

	public int getPoints() {
		return points;
	}

	public String getTitle() {
		return title;
	}

	public int getMinPoints() {
		return minPoints;
	}

	public int getMaxPoints() {
		return maxPoints;
	}
}
