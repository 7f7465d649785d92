/*
 * Routes the main screen's buttons by view id: list opens a new StationListPopup, search asks the
 * activity to start the system search, more starts MoreOperationActivity, and other ids do
 * nothing.
 */
package com.syvidex.nbike16.map;

import android.content.Intent;
import android.view.View;

import com.syvidex.nbike16.other.MoreOperationActivity;

final class MainButtonListener implements View.OnClickListener {
	final MainActivity activity;

	MainButtonListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_list:
			new StationListPopup(activity).showPopup();
			break;
		case R.id.btn_search:
			activity.onSearchRequested();
			break;
		case R.id.btn_more:
			activity.startActivity(new Intent(activity, MoreOperationActivity.class));
			break;
		default:
			break;
		}
	}
}
