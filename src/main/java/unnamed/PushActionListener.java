package unnamed;

import android.content.Context;

import ie.imobile.extremepush.api.model.Message;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Told by the push SDK when the user opens a push; payload is a copy of the message's data.
 */
public interface PushActionListener {
    void onPushReceived(Message message, HashMap<String, String> payload, WeakReference<Context> context);
}
