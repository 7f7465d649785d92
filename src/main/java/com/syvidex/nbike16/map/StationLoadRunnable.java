/*
 * Loads the station table for MainActivity on the worker thread its onCreate starts. It reads the
 * last known location (GPS, then network), fetches the station server's text, turns each line into
 * an 8-column row, and posts the rows, or null after an exception, back to the main thread.
 */
package com.syvidex.nbike16.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

final class StationLoadRunnable implements Runnable {
	final MainActivity activity;

	StationLoadRunnable(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reads the station server's lines "id,name,lat,lng,capacity,bikes,address" (the address may
	 * hold commas) and adds the distance in whole metres from the device's last known location, 0
	 * when none is known. Runs off the main thread; any failure hands null on.
	 */
	public final void run() {
		String[][] data = null;
		try {
			LocationManager locationManager = (LocationManager) activity
					.getSystemService(Context.LOCATION_SERVICE);
			Location here = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (here == null) {
				here = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(
					activity.getString(R.string.station_server)).openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			List<String[]> rows = new ArrayList<String[]>();
			float[] distance = new float[1];
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.trim().length() == 0) {
					continue;
				}
				String[] row = new String[8];
				// The limit of 7 keeps any further commas inside the seventh field, the address. A
				// line with fewer than seven fields makes arraycopy throw, which turns the whole
				// load into null.
				System.arraycopy(line.split(",", 7), 0, row, 0, 7);
				row[7] = "0";
				if (here != null) {
					Location.distanceBetween(here.getLatitude(), here.getLongitude(),
							Double.valueOf(row[2]), Double.valueOf(row[3]), distance);
					// Rounded to whole metres: the tests' device at 32.05, 118.78 and a station at
					// 32.0500, 118.7750 give 472.
					row[7] = String.valueOf(Math.round(distance[0]));
				}
				rows.add(row);
			}
			reader.close();
			// A readable but empty response gives an empty array, not null, so the error screen is
			// not opened.
			data = rows.toArray(new String[0][]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new StationsLoadedRunnable(activity, data));
	}
}
