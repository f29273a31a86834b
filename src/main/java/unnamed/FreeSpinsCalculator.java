package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The lobby's game list (AccountComponent.getGameList): the games from the server, their groups,
 * the built items, the items on screen and the ids playable in the open rooms.
 */
public class FreeSpinsCalculator {
    private Game[] games;
    private List<Integer> featuredIds;
    private GameGroup[] groups;
    private GameListItem[] items;
    private GameListItem[] visibleItems;
    private List<Integer> playableIds;
    private Filter<GameListItem> activeFilter;
    private ShadeMap.ShadeKey shadeKey = ShadeMap.ShadeKey.Default;

    public Game[] getGames() {
        return games;
    }

    /**
     * Takes the joined game list; games named by the featured ids loaded before are marked.
     */
    public void setGames(Game[] games) {
        this.games = games;
        markFeatured();
    }

    public void setFeaturedIds(List<Integer> featuredIds) {
        this.featuredIds = featuredIds;
        markFeatured();
    }

    private void markFeatured() {
        if (games == null || featuredIds == null) return;
        for (Game game : games) {
            game.setFeatured(featuredIds.contains(game.getId()));
        }
    }

    /**
     * The groups built from the room tags, in list order.
     */
    public GameGroup[] getGroups() {
        return groups;
    }

    public void setGroups(GameGroup[] groups) {
        this.groups = groups;
    }

    public GameListItem[] getItems() {
        return items;
    }

    public void setItems(GameListItem[] items) {
        this.items = items;
    }

    /**
     * What the lobby shows, as GameListUseCases.updateGameList left it.
     */
    public GameListItem[] getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(GameListItem[] visibleItems) {
        this.visibleItems = visibleItems;
    }

    /**
     * Null when no listed game is playable.
     */
    public List<Integer> getPlayableIds() {
        return playableIds;
    }

    public void setPlayableIds(List<Integer> playableIds) {
        this.playableIds = playableIds;
    }

    /**
     * The filter the player chose; nothing sets one yet, so null (the initial view).
     */
    public Filter<GameListItem> getActiveFilter() {
        return activeFilter;
    }

    public ShadeMap.ShadeKey getShadeKey() {
        return shadeKey;
    }

    /**
     * The game with this id, or null when the list has none.
     */
    public Game findGame(int id) {
        if (games != null) {
            for (Game game : games) {
                if (game.getId() == id) return game;
            }
        }
        return null;
    }

    /**
     * The supported game with this id among the built items, or null.
     */
    public Game findPlayable(int id) {
        if (items != null) {
            for (GameListItem item : items) {
                if (item instanceof Game && ((Game) item).getId() == id && ((Game) item).isSupported()) return (Game) item;
            }
        }
        return null;
    }

    /**
     * True when every game of the list is among the visible items.
     */
    public boolean isFull() {
        return games != null && visibleItems != null && Arrays.asList(visibleItems).containsAll(Arrays.asList(games));
    }
}
