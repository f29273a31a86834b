package unnamed;

/**
 * Fetches the player's banner campaigns and loads them into the promotions model the lobby shows.
 */
public class PromotionsRequest {

    /** Event types of the promotion popups. */
    public static class PopupTypes {
        public static final int POPUP_PROMOTIONS = IdGenerator.next();
    }

    /** View types of the promotion views. */
    public static class ViewTypes {
        public static final int PROMOTIONS_BANNER = IdGenerator.next();
    }

    /** Where the loaded promotions are stored. */
    public static class Scope {
        private final PromotionsModel model;

        Scope(PromotionsModel model) {
            this.model = model;
        }

        public PromotionsModel getModel() {
            return model;
        }
    }

    private final BannerBonusClient client;
    private final Scope scope;
    private final String region;

    /**
     * @param region the player's region, matched against region-limited placements ("DE#...")
     */
    public PromotionsRequest(BannerBonusClient client, PromotionsModel model, String region) {
        this.client = client;
        this.scope = new Scope(model);
        this.region = region;
    }

    public Scope getScope() {
        return scope;
    }

    public String getRegion() {
        return region;
    }

    /**
     * The answer arrives later on the main thread; the loader keeps the stored promotions unless
     * it carries campaigns.
     */
    public void send(String platform, int playerId, String authToken) {
        Result result = client.fetchBanner(platform, playerId, authToken, new SuccessListener() {
            @Override
            public void onResponse(Response response) {
                PromotionsLoader.loadPromotions(response, PromotionsRequest.this, null);
            }
        }, new ErrorListener() {
            @Override
            public void onError(String message) {
                Logger.log("Promotions not loaded: " + message);
            }
        });
        if (!result.status.isSuccess()) {
            Logger.log("Promotions not requested: " + result.status.getMessage());
        }
    }
}
