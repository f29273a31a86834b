package unnamed;

/**
 * The axis a LinearLayout stacks its items along.
 */
public enum Orientation {
    VERTICAL
}
