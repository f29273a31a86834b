package unnamed;

/**
 * Hears the outcome of a MessageInputDialog, with the text as it stood.
 */
public interface MessageDialogListener {
    void onMessageSend(String message);

    void onMessageCanceled(String message);
}
