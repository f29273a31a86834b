package unnamed;

/**
 * The orientation a screen is shown in, from the device configuration.
 */
public enum ScreenOrientation {
    Portrait, Landscape
}
