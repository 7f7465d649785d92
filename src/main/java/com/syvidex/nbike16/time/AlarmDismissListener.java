package com.syvidex.nbike16.time;

import android.content.DialogInterface;

final class AlarmDismissListener implements
		android.content.DialogInterface.OnClickListener {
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
		CountDownNotifier.cancelNotification();
		alert.finish();
	}
}
