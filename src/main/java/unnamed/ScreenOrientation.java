package unnamed;

/**
 * The orientation a screen is shown in: portrait when the display is taller than wide.
 */
public enum ScreenOrientation {
    Portrait, Landscape
}
