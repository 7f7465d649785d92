package com.syvidex.nbike16.map;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

final class StationItemClickListener implements AdapterView.OnItemClickListener {
	final StationListPopup popup;
	final List<Map> list;

	StationItemClickListener(StationListPopup popup, List<Map> list) {
		this.popup = popup;
		this.list = list;
	}

	/**
	 * list is the one shown, in its order: closes the popup and centres the map on the row's
	 * station.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = list.get(position);
		popup.popupWindow.dismiss();
		popup.activity.showOnMap((String) row.get("StID") + row.get("StName"), (Double) row.get("StLat"),
				(Double) row.get("StLng"));
	}
}
