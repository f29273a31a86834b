package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A set of registered keys with their types. Keys added with addPersistent are kept in the
 * ModelStore and survive a restart; keys added with add live only in this model.
 */
public class PersistentModel {
    private final String modelKey;
    private final ModelStore store;
    private final Map<String, Class<?>> types = new LinkedHashMap<>();
    private final Set<String> persistent = new LinkedHashSet<>();
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, List<ModelObserver>> observers = new LinkedHashMap<>();

    public PersistentModel(String modelKey, ModelStore store) {
        this.modelKey = modelKey;
        this.store = store;
    }

    public void add(String key, Class<?> type) {
        types.put(key, type);
    }

    public void addPersistent(String key, Class<?> type) {
        add(key, type);
        persistent.add(key);
    }

    public Iterable<String> getKeys() {
        return types.keySet();
    }

    public Class<?> getType(String key) {
        return types.get(key);
    }

    /**
     * The stored value, or null when nothing is stored for the key.
     */
    public synchronized Object get(String key) {
        return persistent.contains(key) ? store.read(storeKey(key)) : values.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T fallback) {
        Object value = get(key);
        return value != null ? (T) value : fallback;
    }

    public ModelTransaction beginTransaction() {
        return new ModelTransaction(this);
    }

    /**
     * The observer hears of every commit that writes key.
     */
    public synchronized void addObserver(ModelObserver observer, String key) {
        List<ModelObserver> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        list.add(observer);
    }

    /**
     * Stores all values, then tells each observer of a written key once, with all written keys.
     */
    void commit(Map<String, Object> changes) {
        Set<ModelObserver> notified = new LinkedHashSet<>();
        synchronized (this) {
            Map<String, Object> kept = new LinkedHashMap<>();
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                String key = change.getKey();
                if (persistent.contains(key)) {
                    kept.put(storeKey(key), change.getValue());
                } else {
                    values.put(key, change.getValue());
                }
                List<ModelObserver> list = observers.get(key);
                if (list != null) {
                    notified.addAll(list);
                }
            }
            store.write(kept);
        }
        for (ModelObserver observer : notified) {
            observer.onModelChanged(this, changes.keySet());
        }
    }

    private String storeKey(String key) {
        return modelKey + "." + key;
    }
}
