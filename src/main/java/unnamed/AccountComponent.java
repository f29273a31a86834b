package unnamed;

import java.util.List;

/**
 * The player's account in the lobby: holds the game list and loads the featured games into it.
 */
public class AccountComponent implements GameListFinder {
    public static final String COMPONENT_KEY = "account";

    /**
     * Events the account sends to the lobby state.
     */
    public enum Action {
        UNFINISHED_SESSION
    }

    /**
     * View tags of the lobby.
     */
    public static class Tags {
        public static final Object GAMES_LIST = "games_list";
    }

    private final AppContext app;
    private final FreeSpinsCalculator gameList = new FreeSpinsCalculator();
    private boolean featuredLoaded;

    public AccountComponent(AppContext app) {
        this.app = app;
    }

    @Override
    public FreeSpinsCalculator getGameList() {
        return gameList;
    }

    /**
     * A task that loads the featured game ids into the game list and ends with whether that
     * worked; it never fails. Outside login, ids loaded before are kept and not asked again.
     */
    public Task<Boolean> load(Object context, final boolean duringLogin) {
        return new Task<Boolean>() {
            @Override
            public void run(Object payload) {
                if (featuredLoaded && !duringLogin) {
                    resolve(true);
                    return;
                }
                app.getServer().fetchFeaturedGames(new SuccessCallback<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> ids) {
                        gameList.setFeaturedIds(ids);
                        featuredLoaded = true;
                        resolve(true);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(Object error, String text) {
                        resolve(false);
                    }
                });
            }
        };
    }

    public void load(Object context, SuccessCallback<Boolean> callback) {
        load(context, false).onSuccess(callback).execute();
    }
}
