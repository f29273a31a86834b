package unnamed;

/**
 * The user this device can switch to, as the game server reports it.
 */
public class UserSwitchComponent implements Component {
    public static final String COMPONENT_KEY = "UserSwitchComponent";

    private final AppContext app;
    private Integer userId;

    public UserSwitchComponent(AppContext app) {
        this.app = app;
    }

    /**
     * A task that resolves with the user id: asks the server unless it is known and reload is
     * false. It fails with the server's status code.
     */
    public Task<Integer> load(final boolean reload) {
        return new Task<Integer>() {
            @Override
            public void run(Object payload) {
                if (userId != null && !reload) {
                    resolve(userId);
                    return;
                }
                app.getServer().fetchSwitchUserId(id -> {
                    userId = id;
                    resolve(id);
                }, (error, text) -> fail(error instanceof LocalizedException ? ((LocalizedException) error).getStatusCode() : error, text));
            }
        };
    }

    public int getUserId() {
        return userId;
    }
}
