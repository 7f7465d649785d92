/*
 * Finishes OfflineMapTipsActivity when its close image is clicked, returning to the previous
 * screen.
 */
package com.syvidex.nbike16.offline;

import android.view.View;

final class OfflineTipsCloseListener implements View.OnClickListener {
	final OfflineMapTipsActivity activity;

	OfflineTipsCloseListener(OfflineMapTipsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
