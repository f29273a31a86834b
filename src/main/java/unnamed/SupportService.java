package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The help and support chat.
 */
public interface SupportService {
    /** Languages the help chat is offered in; others fall back to English. */
    List<String> supportedLanguages = Arrays.asList("en", "de", "fr", "it", "es");

    void show();

    void showWithUser(UserInfo userInfo);

    void openChat(String chatBotName);
}
