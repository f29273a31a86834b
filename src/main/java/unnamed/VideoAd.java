package unnamed;

/**
 * The VIP perk the server grants for a level: its id and the cooldown until it renews.
 */
public class VideoAd {
    private final int id;
    private final long cooldownSeconds;

    public VideoAd(int id, long cooldownSeconds) {
        this.id = id;
        this.cooldownSeconds = cooldownSeconds;
    }

    public int getId() {
        return id;
    }

    public long getCooldownSeconds() {
        return cooldownSeconds;
    }
}
