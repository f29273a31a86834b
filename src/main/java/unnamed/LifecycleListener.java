/*
 * Receives lifecycle changes as ViewEvent objects through onLifecycleEvent.
 */
package unnamed;

public interface LifecycleListener {
    void onLifecycleEvent(ViewEvent event);
}
