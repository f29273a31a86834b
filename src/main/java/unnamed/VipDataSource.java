package unnamed;

/**
 * Fetches the VIP perk of a level from the game server.
 */
public class VipDataSource {
    private final GameServer server;

    public VipDataSource(GameServer server) {
        this.server = server;
    }

    void fetchPerk(int level, SuccessCallback<VideoAd> onSuccess, ErrorCallback onError) {
        server.fetchVipPerk(level, onSuccess, onError);
    }
}
