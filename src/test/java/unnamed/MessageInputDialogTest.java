/*
 * Shows MessageInputDialog as a fragment on a Robolectric activity, then presses its buttons or
 * the back key, and checks the listener calls that carry the current text. The listener is either
 * an anonymous recorder set by show or the hosting ListeningActivity. The activity case shows the
 * dialog reaches its listener again after the activity is recreated. Every step calls
 * Launcher.idle so dismissals and callbacks have run before the checks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ixledor.gta.Launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageInputDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    private AlertDialog show(String prefill) {
        MessageInputDialog dialog = new MessageInputDialog();
        dialog.setListener(new MessageDialogListener() {
            public void onMessageSend(String message) {
                heard.add("send " + message);
            }

            public void onMessageCanceled(String message) {
                heard.add("cancel " + message);
            }
        });
        dialog.setButtonLabels("Send", "Cancel");
        dialog.setPrefill(prefill);
        dialog.show(activity.getFragmentManager(), "message");
        Launcher.idle();
        // DialogFragment.show commits a fragment transaction that runs later, so the dialog is
        // read only after the idle.
        return (AlertDialog) dialog.getDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Launcher.idle();
    }

    @Test
    public void sendTellsTheListenerTheTextOnce() {
        AlertDialog dialog = show("Hi");
        ((EditText) shadowOf(dialog).getView()).append(" there");
        // The EditText is the dialog's view, so the appended text joined the prefill before the
        // press.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        // One send with the edited text, and no cancel after the dismissal.
        assertEquals(Arrays.asList("send Hi there"), heard);
    }

    @Test
    public void textStopsAt140AndOnlyCancelOrBackLeaveTellingTheListenerOnce() {
        AlertDialog dialog = show("x".repeat(150));
        // A 150-character prefill is cut to 140 characters.
        assertEquals(140, ((EditText) shadowOf(dialog).getView()).length());
        // Touching outside does not close it, which leaves the buttons and back as the ways out.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        AlertDialog back = show("Draft");
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A Dialog acts on back at key up after a tracked key down, so both events are sent.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Launcher.idle();
        assertFalse(back.isShowing());
        // Each way out reports the text as it stood, including the truncated one.
        assertEquals(Arrays.asList("cancel " + "x".repeat(140), "cancel Draft"), heard);
    }

    /**
     * Records calls on the activity itself, so after recreate the results sit on the new instance
     * that controller.get returns.
     */
    public static class ListeningActivity extends Activity implements MessageDialogListener {
        final List<String> heard = new ArrayList<>();

        public void onMessageSend(String message) {
            heard.add("send " + message);
        }

        public void onMessageCanceled(String message) {
            heard.add("cancel " + message);
        }
    }

    @Test
    public void recreatedDialogKeepsLabelsAndPrefillAndTellsTheActivity() {
        ActivityController<ListeningActivity> controller = Robolectric.buildActivity(ListeningActivity.class).setup();
        MessageInputDialog dialog = new MessageInputDialog();
        dialog.setListener(controller.get());
        dialog.setButtonLabels("Send", "Cancel");
        dialog.setPrefill("Hi");
        dialog.show(controller.get().getFragmentManager(), "message");
        Launcher.idle();
        // Recreation rebuilds the dialog fragment from saved state under the same tag.
        controller.recreate();
        Launcher.idle();
        AlertDialog recreated = (AlertDialog) ((MessageInputDialog) controller.get().getFragmentManager().findFragmentByTag("message")).getDialog();
        assertEquals("Send", recreated.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", recreated.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(recreated, DialogInterface.BUTTON_POSITIVE);
        // The send reaches the recreated activity, not the instance the listener was first set to.
        assertEquals(Arrays.asList("send Hi"), controller.get().heard);
    }
}
