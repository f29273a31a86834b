/*
 * Plain holder that pairs an AnimationType with its duration and start delay in milliseconds and a
 * VisibilityState; all fields are public and mutable.
 */
package unnamed;

public class BadgeAnimation {
	public VisibilityState state;
	public int durationMs;
	public int delayMs;
	public AnimationType animationType;

	public BadgeAnimation(int durationMs, int delayMs, AnimationType animationType, VisibilityState state) {
		this.durationMs = durationMs;
		this.delayMs = delayMs;
		this.animationType = animationType;
		this.state = state;
	}
}
