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
     * false.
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
                }, this::fail);
            }
        };
    }

    public int getUserId() {
        return userId;
    }
}
