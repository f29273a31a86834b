package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects values for one model; commit stores them together and notifies the observers once.
 */
public class ModelTransaction {
    private final PersistentModel model;
    private final Map<String, Object> changes = new LinkedHashMap<>();

    ModelTransaction(PersistentModel model) {
        this.model = model;
    }

    public ModelTransaction put(String key, Object value) {
        changes.put(key, value);
        return this;
    }

    public void commit() {
        model.commit(changes);
    }
}
