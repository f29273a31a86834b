/*
 * Checks two things about push handling. A push message aimed at the settings destination must
 * open the settings state once, and a badge count must reach the inbox. Both are tested with a
 * running app and before any app context exists. In the second case the push and the badge go to
 * the application context, and the app applies them only after the launcher has started it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixledor.gta.Launcher;
import com.ixledor.gta.PushActivity;
import com.ixledor.gta.app.states.StateSettings;

import ie.imobile.extremepush.api.model.Message;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationHandlerTest {

    private static Message settingsPush() {
        Message message = new Message();
        // The destination value settings is what should bring up StateSettings.
        message.data = Map.of("destination", "settings", "data", "1");
        return message;
    }

    @Test
    public void pushOpensItsPopupOnceAndBadgeReachesTheInbox() {
        ActivityController<PushActivity> controller = Launcher.start();
        AppContext app = Launcher.app(controller);
        // Startup logs the push setup under tag App, and the test checks that line.
        assertTrue(ShadowLog.getLogsForTag("App").toString().contains("app key placeholder-push-app-key, sender 000000000000;"
                + " notifications open PushActivity with icon push_icon"));
        PushSdk.instance.deliver(settingsPush(), controller.get());
        Object popup = app.getStateMachine().getCurrentState();
        assertTrue(popup instanceof StateSettings);
        controller.pause().resume();
        // A pause and resume must not reopen the popup, so the same state object stays current.
        assertSame(popup, app.getStateMachine().getCurrentState());
        PushSdk.instance.updateBadge(3, controller.get());
        assertEquals(3, app.getInboxBadge().getCount());
    }

    @Test
    public void pushAndBadgeWithoutAppContextWaitForResume() {
        // With no AppContext yet, both deliveries target the application and must be kept until an
        // activity resumes.
        PushSdk.instance.deliver(settingsPush(), RuntimeEnvironment.getApplication());
        PushSdk.instance.updateBadge(4, RuntimeEnvironment.getApplication());
        AppContext app = Launcher.app(Launcher.start());
        assertTrue(app.getStateMachine().getCurrentState() instanceof StateSettings);
        assertEquals(4, app.getInboxBadge().getCount());
    }
}
