/*
 * Called by Callbacks.onClick with the id of the clicked bound widget.
 */
package unnamed;

public interface ButtonListener {
    void onButtonClick(int buttonId);
}
