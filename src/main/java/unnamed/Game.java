package unnamed;

import java.util.List;

/**
 * A game of the catalogue as the server lists it.
 */
public class Game implements GameListItem {
    private final int id;
    private final String key;
    private final String name;
    private final List<String> tags;
    private final boolean supported;
    private boolean featured;

    public Game(int id, String key, String name, List<String> tags, boolean supported) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.tags = tags;
        this.supported = supported;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * The room_ and linkedjackpot_ tags; GameListStore adds and removes the favourites tag.
     */
    public List<String> getTags() {
        return tags;
    }

    public boolean hasTag(String tag) {
        return tags.contains(tag);
    }

    /**
     * Set from the featured ids the server lists (FreeSpinsCalculator.setFeaturedIds).
     */
    public boolean isFeatured() {
        return featured;
    }

    void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * False for a game this app version cannot start.
     */
    public boolean isSupported() {
        return supported;
    }
}
