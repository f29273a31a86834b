/*
 * Wraps the HelpChatSdk support chat. The constructor sets the SDK language, falling back to "en"
 * for any code not in supportedLanguages. It then loads the chat configuration file, which must
 * happen before any show or chat call. The chat can be opened plainly, opened with user details
 * sent as labelled name-value pairs, or started with a named chat bot. The context is held weakly.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SupportChatHelper implements SupportService {
    /**
     * Held weakly so the helper does not keep the context alive; each open call passes whatever
     * get returns at that moment.
     */
    private final WeakReference<Context> contextRef;

    public SupportChatHelper(Context context, String language) {
        this.contextRef = new WeakReference<>(context);
        HelpChatSdk.settings.language = this.resolveLanguage(language);
        HelpChatSdk.settings.load(context, "iAGENTConfig.json", new ChatConfig());
    }

    private String resolveLanguage(String language) {
        // For example, "de" is kept only if supportedLanguages contains it; otherwise the SDK is
        // set to "en".
        return supportedLanguages.contains(language) ? language : "en";
    }

    @Override
    public void show() {
        HelpChatSdk.open(contextRef.get());
    }

    @Override
    public void showWithUser(UserInfo userInfo) {
        ArrayList<Pair<String, String>> fields = this.buildUserFields(userInfo);
        HelpChatSdk.openWithUserData(contextRef.get(), fields);
    }

    private ArrayList<Pair<String, String>> buildUserFields(UserInfo ui) {
        // A field is added only when its value is non-null and non-empty. Fields are added in a
        // fixed order from Email to OS, so the list can be empty but never holds a blank entry.
        ArrayList<Pair<String, String>> list = new ArrayList<>();
        if (ui.getEmail() != null && !ui.getEmail().isEmpty())
            list.add(new Pair<String, String>("Email", ui.getEmail()));
        if (ui.getUsername() != null && !ui.getUsername().isEmpty())
            list.add(new Pair<String, String>("Username", ui.getUsername()));
        if (ui.getUserId() != null && !ui.getUserId().isEmpty())
            list.add(new Pair<String, String>("User Id", ui.getUserId()));
        if (ui.getAppName() != null && !ui.getAppName().isEmpty())
            list.add(new Pair<String, String>("App Name", ui.getAppName()));
        if (ui.getAppIdentifier() != null && !ui.getAppIdentifier().isEmpty())
            list.add(new Pair<String, String>("App Identifier", ui.getAppIdentifier()));
        if (ui.getAppVersion() != null && !ui.getAppVersion().isEmpty())
            list.add(new Pair<String, String>("App Version", ui.getAppVersion()));
        if (ui.getCountryCode() != null && !ui.getCountryCode().isEmpty())
            list.add(new Pair<String, String>("Country Code", ui.getCountryCode()));
        if (ui.getDeviceModel() != null && !ui.getDeviceModel().isEmpty())
            list.add(new Pair<String, String>("Device Model", ui.getDeviceModel()));
        if (ui.getLanguageCode() != null && !ui.getLanguageCode().isEmpty())
            list.add(new Pair<String, String>("Language Code", ui.getLanguageCode()));
        if (ui.getOsVersion() != null && !ui.getOsVersion().isEmpty())
            list.add(new Pair<String, String>("OS Version", ui.getOsVersion()));
        if (ui.getOs() != null && !ui.getOs().isEmpty())
            list.add(new Pair<String, String>("OS", ui.getOs()));
        return list;
    }

    @Override
    public void openChat(String chatBotName) {
        Logger.log("support - start novomind chat");
        HelpChatSdk.startChat(contextRef.get(), chatBotName, "GT_A_Chat");
    }
}
