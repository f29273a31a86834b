package unnamed;

import java.util.Set;

public interface ModelObserver {
    /**
     * keys are all keys the committed transaction wrote.
     */
    void onModelChanged(PersistentModel observed, Set<String> keys);
}
