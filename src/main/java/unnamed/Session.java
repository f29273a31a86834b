package unnamed;

/**
 * The player's session with the game server: its id, its locale and the room it goes back to.
 */
public class Session {
    private final int sessionId;
    private final String locale;
    private final RoomConfig roomConfig = new RoomConfig();

    /**
     * sessionId is the one the game server gave the player.
     */
    public Session(int sessionId, String locale) {
        this.sessionId = sessionId;
        this.locale = locale;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * True while the session goes back to a game left open (UnfinishedSessionCheck).
     */
    public void setRecovering(boolean recovering) {
        roomConfig.recovering = recovering;
    }

    public void setGameId(int gameId) {
        roomConfig.gameId = gameId;
    }

    public RoomConfig getRoomConfig() {
        return roomConfig;
    }
}
