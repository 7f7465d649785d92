package com.syvidex.nbike16.map;

import android.content.Intent;

import com.syvidex.nbike16.other.ErrorActivity;

final class StationsLoadedRunnable implements Runnable {
	final MainActivity activity;
	final String[][] data;

	StationsLoadedRunnable(MainActivity activity, String[][] data) {
		this.activity = activity;
		this.data = data;
	}

	/**
	 * On the main thread: keeps the stations, or opens the error screen when the load failed. A
	 * search that started this screen runs once the stations are here.
	 */
	public final void run() {
		if (data == null) {
			activity.startActivity(new Intent(activity, ErrorActivity.class));
			return;
		}
		activity.stationData = data;
		activity.stationCount = data.length;
		activity.search(activity.getIntent());
	}
}
