package unnamed;

/**
 * Applies the game server's answers to the lobby's game list.
 */
public final class GameListStore {
    /**
     * The room tag of the player's favourites; the server tags them the same way in its list.
     */
    public static final String FAVOURITES = "room_favourites";

    public static void addGame(int gameId, FreeSpinsCalculator gameList) {
        Game game = gameList.findGame(gameId);
        if (game != null && !game.hasTag(FAVOURITES)) game.getTags().add(FAVOURITES);
    }

    public static void removeGame(int gameId, FreeSpinsCalculator gameList) {
        Game game = gameList.findGame(gameId);
        if (game != null) game.getTags().remove(FAVOURITES);
    }

    /**
     * Stores the joined game list; false when the answer carries none.
     */
    public static boolean applyJoin(RoomJoinResponse response, FreeSpinsCalculator gameList) {
        if (response.games == null) return false;
        gameList.setGames(response.games);
        return true;
    }
}
