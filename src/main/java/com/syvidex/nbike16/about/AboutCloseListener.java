/*
 * Finishes the given about screen when the view it listens to is clicked.
 */
package com.syvidex.nbike16.about;

import android.view.View;

final class AboutCloseListener implements View.OnClickListener {

	final AboutInfoActivity activity;

	AboutCloseListener(AboutInfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
