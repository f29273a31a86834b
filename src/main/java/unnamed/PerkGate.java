package unnamed;

/**
 * Lets a VIP perk through when the player has consented and the perk's wait has run out since the
 * gate opened (at start, and again at each reset).
 */
public class PerkGate {
    private boolean consent;
    private long openedAt = System.currentTimeMillis();

    /**
     * Starts every perk's wait again, e.g. when the app comes back to the foreground.
     */
    public void reset() {
        openedAt = System.currentTimeMillis();
    }

    public boolean isAvailable(PerkId perk) {
        return consent && System.currentTimeMillis() - openedAt >= perk.waitMillis;
    }

    public void setConsent(boolean given) {
        consent = given;
    }
}
