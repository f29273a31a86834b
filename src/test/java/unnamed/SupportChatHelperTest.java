/*
 * Tests SupportChatHelper by reading the lines it logs under tag App. One case opens a chat with a
 * bot in a given language. The other shows that an unsupported language falls back to en, and that
 * only non-empty user fields are listed, in a fixed order.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SupportChatHelperTest {

    private static boolean logged(String text) {
        // Joins all App log lines into one string, so any substring counts as a match.
        return ShadowLog.getLogsForTag("App").toString().contains(text);
    }

    @Test
    public void chatStartsWithTheBotInTheLanguage() {
        new SupportChatHelper(RuntimeEnvironment.getApplication(), "de").openChat("casino_bot");
        assertTrue(logged("start chat with casino_bot on GT_A_Chat at https://support.example.com/chat in de"));
    }

    @Test
    public void unsupportedLanguageFallsBackAndUserFieldsKeepOrderWithoutEmptyOnes() {
        new SupportChatHelper(RuntimeEnvironment.getApplication(), "tr").showWithUser(
                new UserInfo("a@b.c", "", "42", null, "com.x", "1.0", "", null, "tr", "35", "Android"));
        // tr is not a chat language, so the chat runs in en, while the user's own Language Code
        // stays tr.
        assertTrue(logged(" in en for [Email=a@b.c, User Id=42, App Identifier=com.x, App Version=1.0, Language Code=tr,"
                + " OS Version=35, OS=Android]"));
    }
}
