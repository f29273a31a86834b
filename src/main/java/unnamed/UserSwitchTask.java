package unnamed;

/**
 * Moves the device's session from the current user to another one on the game server.
 */
public final class UserSwitchTask {

    public static Task<Object> create(final AppContext app, final int newUserId, final UserId current) {
        return new Task<Object>() {
            @Override
            public void run(Object payload) {
                app.getServer().switchUser(newUserId, current.getValue(), this::resolve, this::fail);
            }
        };
    }
}
