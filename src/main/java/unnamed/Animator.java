package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen celebration effects over the current activity: a golden flash that fades.
 */
public class Animator {
    private static final int FLASH = 0x66FFD700;
    private static final long DURATION = 800;

    private final Activity activity;
    private final Map<Integer, View> prepared = new HashMap<>();

    public Animator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Makes the effect's view ahead of play.
     */
    public void prepare(int animType) {
        View flash = new View(activity);
        flash.setBackgroundColor(FLASH);
        prepared.put(animType, flash);
    }

    /**
     * Shows the prepared effect over the screen, fading from one alpha to the other, then removes
     * it.
     */
    public void play(int animType, double fromAlpha, double toAlpha) {
        final View flash = prepared.remove(animType);
        final ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(flash);
        flash.setAlpha((float) fromAlpha);
        flash.animate().alpha((float) toAlpha).setDuration(DURATION).withEndAction(() -> content.removeView(flash));
    }
}
