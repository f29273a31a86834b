package unnamed;

/**
 * One game in a play order; GameListUseCases.sortGamesByOrder sorts by the position.
 */
public class GameOrder {
    private final int id;

    public GameOrder(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
