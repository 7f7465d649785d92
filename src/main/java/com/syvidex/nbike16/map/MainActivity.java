package com.syvidex.nbike16.map;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.widget.TextView;
import android.widget.Toast;

import com.syvidex.nbike16.other.SearchSuggestionProvider;
import com.syvidex.nbike16.util.ActivityCollector;

/**
 * The main screen: the stations, their list, search and the more menu. The map SDK and its tiles
 * can't be had here, so the map is a stand-in: a plain text view that shows where the map is
 * centred (a station's name and coordinates).
 */
public class MainActivity extends Activity {

	// Rows of 8 columns: id, name, lat, lng, capacity, bikes available, address, distance in metres.
	String[][] stationData = new String[0][];
	int stationCount = 0;
	TextView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ActivityCollector.activities.add(this);
		mapView = (TextView) findViewById(R.id.txtMap);
		MainButtonListener buttonListener = new MainButtonListener(this);
		findViewById(R.id.btn_list).setOnClickListener(buttonListener);
		findViewById(R.id.btn_search).setOnClickListener(buttonListener);
		findViewById(R.id.btn_more).setOnClickListener(buttonListener);
		// The list comes from the station server off the main thread; StationsLoadedRunnable
		// brings it back.
		new Thread(new StationLoadRunnable(this)).start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		search(intent);
	}

	/**
	 * Saves an ACTION_SEARCH query as a suggestion and centres the map on the first station whose
	 * name holds it. Any other intent is left alone.
	 */
	final void search(Intent intent) {
		if (!Intent.ACTION_SEARCH.equals(intent.getAction())) {
			return;
		}
		String query = intent.getStringExtra(SearchManager.QUERY);
		new SearchRecentSuggestions(this, SearchSuggestionProvider.AUTHORITY,
				SearchSuggestionProvider.MODE).saveRecentQuery(query, null);
		for (int i = 0; i < stationCount; i++) {
			if (stationData[i][1].contains(query)) {
				// The map takes the same offsets that StationListPopup adds to its rows.
				showOnMap(" " + stationData[i][0] + " - " + stationData[i][1], Double.valueOf(stationData[i][2]) + 0.005983D,
						Double.valueOf(stationData[i][3]) + 0.00645D);
				return;
			}
		}
		Toast.makeText(this, "没有找到站点: " + query, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Centres the map stand-in on a station, named as the station list shows it (" id - name").
	 */
	final void showOnMap(String station, double lat, double lng) {
		mapView.setText("地图中心:" + station + "\n" + lat + ", " + lng);
	}
}
