/*
 * Stops a running countdown by removing the notification and the pending alarm, then swaps the
 * running panel back to the setup panel.
 */
package com.syvidex.nbike16.time;

import android.view.View;

final class CancelCountDownListener implements View.OnClickListener {
	final CountDownTimeActivity activity;
	CancelCountDownListener(CountDownTimeActivity activity) {
		this.activity = activity;
	}
	

	public final void onClick(View view) {
		// Set to 1 so the ticker's next run reaches 0, shows 00:00:00 and does not post itself
		// again.
		activity.remainingSeconds = 1;
		CountDownNotifier.cancelNotification();
		activity.alarmManager.cancel(activity.alarmIntent);
		activity.runningLayout.setVisibility(View.GONE);
		activity.setupLayout.setVisibility(View.VISIBLE);
	}
}
