package unnamed;

import android.content.Context;

import java.util.Hashtable;
import java.util.Map;

/**
 * The app's texts: each loc_ key is the name of an Android string resource.
 */
public class AppResources implements StringProvider {
    final Context context;

    public AppResources(Context context) {
        this.context = context;
    }

    /**
     * The text for key, or the key itself when there is none.
     */
    @Override
    public String getString(String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    /**
     * The text for key with each {name} replaced by the token's value.
     */
    public String getString(String key, Hashtable<String, String> tokens) {
        String text = getString(key);
        for (Map.Entry<String, String> token : tokens.entrySet()) {
            text = text.replace("{" + token.getKey() + "}", token.getValue());
        }
        return text;
    }

    public String getLanguage() {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
