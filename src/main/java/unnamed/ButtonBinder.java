package unnamed;

public class ButtonBinder {
    /**
     * Binds ids[from], ids[from + 1], ... so that clicks on those widgets reach the callbacks.
     */
    public static void bind(Callbacks callbacks, int[] ids, int from) {
        for (int i = from; i < ids.length; i++) {
            callbacks.bind(ids[i]);
        }
    }
}
