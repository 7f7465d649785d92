/*
 * Starts the countdown from the picker's hours and minutes, and shows a dialog instead when both
 * are zero.
 */
package com.syvidex.nbike16.time;

import android.view.View;

import com.syvidex.nbike16.util.DialogHelper;

final class StartCountDownListener implements View.OnClickListener {
	final CountDownTimeActivity activity;
	StartCountDownListener(CountDownTimeActivity activity) {
		this.activity = activity;
	}
	
	// When enable button is clicked
	public final void onClick(View v) {
		int hh = activity.timePicker.getCurrentHour();
		int mm = activity.timePicker.getCurrentMinute(); 
		
		
		if (hh == 0 && mm == 0) {
			DialogHelper.show(activity, "请设置闹钟时间!!", DialogHelper.DEFAULT_TITLE);
			return;
		}
		// For example, 1:30 gives 5400 seconds and 5,400,000 ms; the 24-hour picker keeps hours
		// below 24, so the int product fits.
		activity.remainingSeconds = hh * 3600 + mm * 60;
		activity.remainingMillis = hh * 3600 * 1000 + mm * 60 * 1000;
		// Clearing these makes startCountDown schedule a new alarm and post the notification
		// again.
		activity.notifier = null;
		activity.alarmManager = null;
		activity.startCountDown();
		
		activity.setupLayout.setVisibility(View.GONE);
		activity.runningLayout.setVisibility(View.VISIBLE);
		
	}
}
