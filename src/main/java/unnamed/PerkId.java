package unnamed;

/**
 * A VIP perk, usable once waitMillis of foreground time have passed since the PerkGate opened.
 */
public class PerkId {
    public final long waitMillis;

    public PerkId(long waitMillis) {
        this.waitMillis = waitMillis;
    }
}
