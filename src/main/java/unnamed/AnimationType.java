/*
 * Scale and fade animation kinds that a BadgeAnimation can be given.
 */
package unnamed;

public enum AnimationType {
    SCALE_ZERO_TO_ONE,
    BOUNCE_SCALE_ZERO_TO_ONE,
    SCALE_TWO_TO_ONE,
    SCALE_TO_TWO_AND_FADE_OUT,
    FADE_IN
}
