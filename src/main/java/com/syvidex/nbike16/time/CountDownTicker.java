/*
 * Runs once a second on the activity's handler: it decrements remainingSeconds, shows the result
 * as hh:mm:ss and posts itself again while the value stays above zero. For example, 2 shows
 * 00:00:01 and reposts, then shows 00:00:00 and stops.
 */
package com.syvidex.nbike16.time;

final class CountDownTicker implements Runnable {
	final CountDownTimeActivity activity;
	CountDownTicker(CountDownTimeActivity activity) {
		this.activity = activity;		
	}
	public final void run() {
		activity.remainingSeconds--;
		activity.messageText.setText(
				CountDownTimeActivity.formatTime(activity.remainingSeconds));		
		if (activity.remainingSeconds > 0)
			activity.handler.postDelayed(this, 1000);
	}
}
