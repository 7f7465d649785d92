/*
 * Back-arrow handler that finishes only the countdown screen and leaves any scheduled alarm and
 * notification in place.
 */
package com.syvidex.nbike16.time;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final CountDownTimeActivity activity;
	FinishClickListener(CountDownTimeActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		activity.finish();
		
	}
}
