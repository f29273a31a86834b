package unnamed;

import java.util.Hashtable;

/**
 * Loads translation tables from the game server.
 */
public final class TranslationRequests {
    /**
     * "locale/fallbackLocale/keyPrefix", followed by the optional parts that are given.
     */
    public static String buildKey(String locale, String fallbackLocale, String keyPrefix, Object section, Object version) {
        StringBuilder key = new StringBuilder(locale).append('/').append(fallbackLocale).append('/').append(keyPrefix);
        for (Object part : new Object[] {section, version}) {
            if (part != null) key.append('/').append(part);
        }
        return key.toString();
    }

    /**
     * Answers a table per locale of the key, of translation key to text.
     */
    public static void request(AppContext appContext, String key, Requests.Callback<Hashtable<String, Hashtable<String, String>>> callback, Object context) {
        appContext.getServer().fetchTranslations(key, callback, context);
    }
}
