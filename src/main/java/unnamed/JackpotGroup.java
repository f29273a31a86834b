package unnamed;

import java.util.List;

/**
 * The entry in front of the games that share a linked jackpot; the list shows the games right
 * after it, so it keeps only the key.
 */
public class JackpotGroup implements GameListItem {
    private final String jackpotKey;

    public JackpotGroup(String jackpotKey, List<Integer> gameIds) {
        this.jackpotKey = jackpotKey;
    }

    public String getJackpotKey() {
        return jackpotKey;
    }
}
