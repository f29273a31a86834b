package unnamed;

import java.util.Hashtable;

/**
 * A canned reply that sendPreset feeds to ResponseHandler in place of a server response. text is
 * decoded as JSON just like a server body.
 */
public class PresetResponse {
    public final String text;
    public final int delay;
    public final Hashtable extras;

    public PresetResponse(String text, Hashtable extras, int delay) {
        this.text = text;
        this.delay = delay;
        this.extras = extras;
    }

}
