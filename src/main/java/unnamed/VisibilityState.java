/*
 * Visibility states INIT, VISIBLE and INVISIBLE carried by a BadgeAnimation.
 */
package unnamed;

public enum VisibilityState {
	INIT,
	VISIBLE,
	INVISIBLE
}
