package unnamed;

import java.util.Hashtable;
import java.util.Locale;

public class TimeFormatter {
    /**
     * Formats a remaining time as "hh:mm:ss" (or "hh:mm" without seconds), led by the day count
     * when there are whole days, e.g. "2 days 03:04:05". A negative time counts as zero.
     */
    public static String formatDuration(long millis, String dayLabel, String daysLabel, boolean withSeconds) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String time = withSeconds
                ? String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60);
        return days > 0 ? days + " " + (days == 1 ? dayLabel : daysLabel) + " " + time : time;
    }

    /**
     * The free-spins benefit as html, from loc_upgrade_free_spins with the amount as its "amount"
     * token. The calculator (the lobby's game list) is not needed for the text.
     */
    public static String formatFreeSpins(AppResources resources, int amount, FreeSpinsCalculator calculator) {
        Hashtable<String, String> tokens = new Hashtable<>();
        tokens.put("amount", String.valueOf(amount));
        return resources.getString("loc_upgrade_free_spins", tokens);
    }

    /**
     * A task that fetches the VIP perk of the player's current level; it resolves with the perk or
     * fails with the server's error (kept here, where its caller looks for it).
     */
    public static Task<VideoAd> createFetchTask(final LevelDataSource levels, final VipDataSource vip) {
        return new Task<VideoAd>() {
            @Override
            public void run(Object payload) {
                final Task<VideoAd> task = this;
                vip.fetchPerk(levels.getLevel(), new SuccessCallback<VideoAd>() {
                    @Override
                    public void onSuccess(VideoAd perk) {
                        task.resolve(perk);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Object error, String text) {
                        task.fail(error, text);
                    }
                });
            }
        };
    }
}
