package unnamed;

import java.util.List;

/**
 * A room of games, named by its room_ tag until a translation replaces the name.
 */
public class GameGroup implements GameListItem {
    /**
     * Games of an Exclusive group leave the initial list and show only behind the group;
     * NonExclusive groups just preview their games.
     */
    public enum Type {
        Exclusive, NonExclusive
    }

    private String name;
    private List<Integer> gameIds;
    private Type type = Type.Exclusive;
    private int count;

    public GameGroup(String name, List<Integer> gameIds) {
        this.name = name;
        this.gameIds = gameIds;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Integer> getGameIds() {
        return gameIds;
    }

    public void setGameIds(List<Integer> gameIds) {
        this.gameIds = gameIds;
    }

    /**
     * The number of games previewed right behind the group in the visible list.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean containsId(int id) {
        return gameIds.contains(id);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
