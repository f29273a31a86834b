package unnamed;

/**
 * A booster a reward can hold.
 */
public class Booster {

    public enum BoosterType {
        XP, TWISTS
    }
}
