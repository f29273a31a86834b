package unnamed;

/**
 * A VIP perk, usable once waitMillis of foreground time have passed since the PerkGate opened.
 */
public class PerkId {
    public final String name;
    public final long waitMillis;

    public PerkId(String name, long waitMillis) {
        this.name = name;
        this.waitMillis = waitMillis;
    }
}
