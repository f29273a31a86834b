/*
 * Task that requests room_ translations for the session locale with en as fallback; the per-locale
 * tables arrive through TranslationLoaderCallback.
 */
package unnamed;

import java.util.Hashtable;

final class TranslationLoader extends Tasks<Hashtable<String, Hashtable<String, String>>> {
    final AppContext appContext;

    TranslationLoader(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void run(Object  result) {
        String key = TranslationRequests.buildKey(appContext.getSession().getLocale(), "en", "room_", null, null);
        TranslationRequests.request(appContext, key, new TranslationLoaderCallback(this), null);
    }
}
