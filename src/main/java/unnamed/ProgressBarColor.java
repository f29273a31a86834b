/*
 * Colours a progress bar can take, passed with a style to applyStyle.
 */
package unnamed;

public enum ProgressBarColor {
    GREEN, ORANGE, YELLOW
}
