// Stands in for the help chat SDK: loads its settings from the app's config asset and logs the
// help and chat screens it would open.
package unnamed;

import android.content.Context;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class HelpChatSdk {
    public static final Settings settings = new Settings();

    public static class Settings {
        public String language;
        private ChatConfig config;

        /**
         * Fills config from the JSON asset and keeps it; a missing or broken file is logged.
         */
        public void load(Context context, String configAssetName, ChatConfig config) {
            try (InputStream in = context.getAssets().open(configAssetName)) {
                config.serverUrl = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("serverUrl");
            } catch (IOException | JSONException e) {
                Logger.log("HelpChat: cannot read " + configAssetName + ": " + e.getMessage());
            }
            this.config = config;
        }
    }

    public static void open(Context context) {
        Logger.log("HelpChat: would open help at " + settings.config.serverUrl + " in " + settings.language);
    }

    public static void openWithUserData(Context context, ArrayList<Pair<String, String>> userData) {
        StringBuilder fields = new StringBuilder();
        for (Pair<String, String> field : userData) {
            fields.append(fields.length() > 0 ? ", " : "").append(field.first).append('=').append(field.second);
        }
        Logger.log("HelpChat: would open help at " + settings.config.serverUrl + " in " + settings.language + " for [" + fields + "]");
    }

    public static void startChat(Context context, String botName, String channel) {
        Logger.log("HelpChat: would start chat with " + botName + " on " + channel + " at " + settings.config.serverUrl + " in " + settings.language);
    }
}
