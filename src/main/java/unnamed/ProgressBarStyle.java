/*
 * Looks a progress bar can take, given together with a colour to applyStyle.
 */
package unnamed;

public enum ProgressBarStyle {
    DEFAULT, ROUNDED_GLASS_SPARKLES, ROUNDED_GLASS, ROUNDED_BLUE, ROUNDED_BROWN
}
