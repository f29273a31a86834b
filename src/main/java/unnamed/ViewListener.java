/*
 * One-method callback receiving a ViewEvent, so a lambda can implement it.
 */
package unnamed;

public interface ViewListener {
    void onViewEvent(ViewEvent event);
}
