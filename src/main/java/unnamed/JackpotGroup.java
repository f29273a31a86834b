package unnamed;

import java.util.List;

/**
 * The entry in front of the games that share a linked jackpot.
 */
public class JackpotGroup implements GameListItem {
    private final String jackpotKey;
    private final List<Integer> gameIds;

    public JackpotGroup(String jackpotKey, List<Integer> gameIds) {
        this.jackpotKey = jackpotKey;
        this.gameIds = gameIds;
    }

    public String getJackpotKey() {
        return jackpotKey;
    }

    public List<Integer> getGameIds() {
        return gameIds;
    }
}
