/*
 * Opens a screen for the tapped row of the MoreOperationActivity list. Each case builds an
 * explicit Intent for one activity class and starts it from that activity.
 */
package com.syvidex.nbike16.other;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvidex.nbike16.about.AboutInfoActivity;
import com.syvidex.nbike16.offline.OfflineMapTipsActivity;
import com.syvidex.nbike16.setting.SettingActivity;
import com.syvidex.nbike16.time.CountDownTimeActivity;

final class MoreItemClickListener implements AdapterView.OnItemClickListener {

	final MoreOperationActivity activity;

	MoreItemClickListener(MoreOperationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Positions follow the item order in MoreOperationActivity: 0 offline map help, 1 version,
	 * 2 countdown, 3 settings. Any other position does nothing.
	 */
	public final void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {

		// MoreOperationActivity is not finished, so the new screen opens on top of it and Back
		// returns to this menu.
		switch (position) {
		case 0:
			Intent offlineMap = new Intent();
			offlineMap.setClass(activity, OfflineMapTipsActivity.class);
			activity.startActivity(offlineMap);
			break;
		case 1:
			Intent aboutInfo = new Intent();
			aboutInfo.setClass(activity, AboutInfoActivity.class);
			activity.startActivity(aboutInfo);
			
			break;
		case 2:
			Intent countDown = new Intent();
			countDown.setClass(activity, CountDownTimeActivity.class);
			activity.startActivity(countDown);
			break;
		case 3:
			Intent setting = new Intent();
			setting.setClass(activity, SettingActivity.class);
			activity.startActivity(setting);
			break;
		default:
			break;
		}
	}
}
