/*
 * Tests MainActivity against the stub station server. loaded() starts the server, optionally sets
 * a last known GPS location, builds the activity and polls until the worker's rows arrive; each
 * test then checks the rows, the station popup, the map text or search. stopServer stops whichever
 * server a test started.
 */
package com.syvidex.nbike16.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvidex.nbike16.other.ErrorActivity;
import com.syvidex.nbike16.other.SearchSuggestionProvider;

import java.net.URI;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.StationServer;

/** Stations from the server, the station list, a station click and search. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set only by loaded(); null in tests that start no server, which stopServer checks.
	 */
	private HttpServer server;
	private ActivityController<MainActivity> controller;

	/** Serves stubs/stations.csv, puts the device at 32.05, 118.78 and waits for the load. */
	private MainActivity loaded(boolean located) throws Exception {
		server = StationServer.start(URI.create(app.getString(R.string.station_server)).getPort(),
				Paths.get("stubs/stations.csv"));
		if (located) {
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(32.05);
			here.setLongitude(118.78);
			shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
					.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Polls up to 100 times, 20 ms apart (about two seconds), letting the main looper run the
		// posted StationsLoadedRunnable; it returns even if the count stays 0, so a slow load
		// shows up as failed assertions.
		for (int i = 0; i < 100 && main.stationCount == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return main;
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/**
	 * Reads an adapter item as a Map and passes each asked key's value through String.valueOf, so
	 * drawable ids compare as their decimal text and a missing key reads "null".
	 */
	private static String[] row(ListView list, int position, String... keys) {
		Map row = (Map) list.getAdapter().getItem(position);
		String[] values = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			values[i] = String.valueOf(row.get(keys[i]));
		}
		return values;
	}

	@Test
	public void loadsStationsWithDistances() throws Exception {
		MainActivity main = loaded(true);
		// Five stations are in stubs/stations.csv; row 0 keeps the server's coordinate text and
		// gains 472 metres.
		assertEquals(5, main.stationCount);
		assertArrayEquals(new String[] { "1", "鼓楼广场", "32.0500", "118.7750", "20", "16",
				"鼓楼区中山路1号", "472" }, main.stationData[0]);
		assertEquals("秦淮区中山南路, 新街口地铁站2号口", main.stationData[1][6]);
		assertEquals("472", main.stationData[4][7]);
	}

	@Test
	public void distanceIsZeroWithNoLocation() throws Exception {
		MainActivity main = loaded(false);
		assertEquals("0", main.stationData[2][7]);
	}

	@Test
	public void failedLoadOpensErrorScreen() throws Exception {
		// No server is started, so the fetch fails, the data is null and ErrorActivity is started;
		// the loop polls for that intent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(main).getNextStartedActivity();
		}
		assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void stationListSortsShowsLevelsAndClicksThrough() throws Exception {
		MainActivity main = loaded(true);
		main.findViewById(R.id.btn_list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.listView1);
		String[] keys = { "StID", "ImgBike", "ImgPark", "AvailBikeNums", "AvailParkNums", "StDistance" };
		// By distance: stations 1 and 5 stand at the same distance and keep the server's order.
		assertArrayEquals(new String[] { " 1", "" + R.drawable.bg_bikes_ok, "" + R.drawable.bg_slots_med,
				"16", "4", "472米" }, row(list, 0, keys));
		// Station 5 stands 472 metres away like station 1, and the stable sort keeps it second.
		assertArrayEquals(new String[] { " 5", "" + R.drawable.bg_bikes_ok, "" + R.drawable.bg_slots_ok,
				"5", "15", "472米" }, row(list, 1, keys));
		assertEquals(" 2", row(list, 2, "StID")[0]);
		assertEquals("" + R.drawable.bg_bikes_ko, row(list, 2, "ImgBike")[0]);
		assertEquals("" + R.drawable.bg_slots_ko, row(list, 3, "ImgPark")[0]);
		assertEquals("" + R.drawable.bg_bikes_med, row(list, 4, "ImgBike")[0]);
		assertEquals("地址: 秦淮区中山南路, 新街口地铁站2号口", row(list, 2, "StAddress")[0]);

		// Row 1 is station 5; the map shows its coordinates with the offsets added, 32.05 +
		// 0.005983 = 32.055983 and 118.785 + 0.00645 = 118.79145.
		list.performItemClick(null, 1, 1);
		assertFalse(popup.isShowing());
		assertEquals("地图中心: 5 - 南京大学\n32.055983, 118.79145",
				((TextView) main.findViewById(R.id.txtMap)).getText().toString());

		// The server's order, then its click, then the close button.
		main.findViewById(R.id.btn_list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		popup = shadowOf(app).getLatestPopupWindow();
		((Spinner) popup.getContentView().findViewById(R.id.spinner1)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) popup.getContentView().findViewById(R.id.listView1);
		// In the server's order station 2 is second; its click gives 32.0425 + 0.005983 =
		// 32.048483.
		assertEquals(" 2", row(list, 1, "StID")[0]);
		list.performItemClick(null, 1, 1);
		assertEquals("地图中心: 2 - 新街口\n32.048483, 118.78505",
				((TextView) main.findViewById(R.id.txtMap)).getText().toString());
		main.findViewById(R.id.btn_list).performClick();
		popup = shadowOf(app).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_map).performClick();
		assertFalse(popup.isShowing());
	}

	@Test
	public void searchSavesSuggestionAndMovesMap() throws Exception {
		MainActivity main = loaded(true);
		// newIntent reaches onNewIntent, which searches at once because the stations are already
		// loaded; station 3 is the first whose name holds the query.
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "玄武"));
		// The expected longitude is built with the same double sum as the code, so it matches
		// Java's printing of that sum.
		assertEquals("地图中心: 3 - 玄武湖公园\n32.079983, " + (118.793 + 0.00645),
				((TextView) main.findViewById(R.id.txtMap)).getText().toString());
		Uri suggestions = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY
				+ "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		String suggestion = null;
		// saveRecentQuery writes on a background thread, so the suggestions query is retried for
		// about two seconds; the prefix "玄" finds the saved "玄武".
		for (int i = 0; i < 100 && suggestion == null; i++) {
			Thread.sleep(20);
			Cursor cursor = app.getContentResolver().query(suggestions, null, null,
					new String[] { "玄" }, null);
			if (cursor.moveToFirst()) {
				suggestion = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY));
			}
			cursor.close();
		}
		assertEquals("玄武", suggestion);

		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "机场"));
		assertEquals("没有找到站点: 机场", ShadowToast.getTextOfLatestToast());
	}
}
