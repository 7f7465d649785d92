/*
 * Recomputes the fee estimate from the picker's total minutes on every change and shows it; for
 * example, 2:15 is 135 minutes, which gives 2.
 */
package com.syvidex.nbike16.time;

import android.widget.TimePicker;

final class TimePickerChangeListener implements
		TimePicker.OnTimeChangedListener {
	final CountDownTimeActivity activity;
	TimePickerChangeListener(CountDownTimeActivity activity) {
		this.activity = activity;		
	}
	
	// When time is changed, calculate and display money
	public final void onTimeChanged(TimePicker view, int hour, int minute) {
		String money = CountDownTimeActivity.calcMoney(hour
				* 60 + minute);
		activity.moneyText.setText(money + "元");
	}
}
