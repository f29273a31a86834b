/*
 * Shows a single-line text field in an AlertDialog and passes the typed text to a listener. The
 * labels and the prefill live in fields that are saved to the bundle and read back in onCreate
 * before onCreateDialog builds the dialog. The positive button, the negative button and a released
 * Back key each hand the current text to the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Asks for one line of text and reports it to the listener. The listener must be set before the
 * dialog is shown, because every button and Back calls it. When the activity is recreated, the
 * labels and prefill are restored, and a new activity that is a MessageDialogListener becomes
 * the listener.
 */
public class MessageInputDialog extends DialogFragment {
	private MessageDialogListener listener;
	private String positiveLabel = "send";
	private String negativeLabel = "cancel";
	private String prefill;

	public void setListener(MessageDialogListener listener) {
		this.listener = listener;
	}

	public void setButtonLabels(String positive, String cancel) {
		this.positiveLabel = positive;
		this.negativeLabel = cancel;
	}

	public void setPrefill(String prefill) {
		this.prefill = prefill;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is only used when no listener was set, so an explicitly set listener takes
		// precedence.
		if (listener == null && activity instanceof MessageDialogListener) listener = (MessageDialogListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// If the keys are missing from the bundle, both labels and the prefill become null and
			// the default labels are lost.
			setButtonLabels(savedInstanceState.getString("positiveLabel"), savedInstanceState.getString("negativeLabel"));
			setPrefill(savedInstanceState.getString("prefill"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("positiveLabel", positiveLabel);
		outState.putString("negativeLabel", negativeLabel);
		outState.putString("prefill", prefill);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final EditText input = new EditText(getActivity());
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		// Input is capped at 140 characters, and longer pasted text is cut off by the filter.
		input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(140)});
		input.setText(prefill);

		builder
				.setView(input)
				.setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The text is passed even when it is empty. The dialog closes after this
						// callback as usual for an AlertDialog button.
						listener.onMessageSend(input.getText().toString());
					}
				})
				.setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onMessageCanceled(input.getText().toString());
					}
				})
				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// This reacts only to the key release of a Back press that was not
						// canceled, so one press gives one cancel callback. Returning false leaves
						// the key to the dialog's default handling.
						if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_UP == event.getAction() && !event.isCanceled()) {
							listener.onMessageCanceled(input.getText().toString());
						}
						return false;
					}
				});

		AlertDialog dlg = builder.create();
		// A tap outside would close the dialog without any listener callback, so it is disabled.
		dlg.setCanceledOnTouchOutside(false);

		return dlg;
	}

}
