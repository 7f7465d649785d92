package com.syvidex.nbike16.time;

import android.content.DialogInterface;

final class AlarmDismissListener implements
		DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
	final AlarmAlert alert;
	AlarmDismissListener(AlarmAlert alert) {
		this.alert = alert;
	}
	
	// Handle clicking of the "Dismiss" button
	public final void onClick(DialogInterface dialog, int which) {
		if (alert.vibrator != null)
			alert.vibrator.cancel();
		if (alert.mediaPlayer != null) {
			alert.mediaPlayer.stop ();
			alert.mediaPlayer.release();
		}
		// In a process started by the alarm, the countdown screen never set the notifier's activity.
		new CountDownNotifier(alert);
		CountDownNotifier.cancelNotification();
		alert.finish();
	}

	// Back cancels the dialog: dismiss the alarm as the button does.
	public final void onCancel(DialogInterface dialog) {
		onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
