/*
 * Horizontal placement choices for a text: left, centred or right.
 */
package unnamed;

public enum TextAlignment {
    LEFT, CENTER, RIGHT
}
