/*
 * One long Robolectric test drives the app end to end and leaves PNG screenshots. Helpers open an
 * Intent as a set-up activity, advance real time and the main looper together, and draw a view
 * into a numbered file. Each screen's Intent comes from the screen before it through
 * getNextStartedActivity, so the steps must run in the order written.
 */
package com.syvidex.nbike16;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.syvidex.nbike16.map.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.StationServer;

/**
 * Starts the app as Android would, under Robolectric (its host here): the station server stand-in
 * serves stubs/stations.csv, the device stands at 32.05, 118.78, and the launcher activity from the
 * manifest opens. It then follows the screens that the app opens, as a user would tap through
 * them, and writes a picture of each to target/screens/.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private final Application app = RuntimeEnvironment.getApplication();
	private int shot = 0;

	@Test
	public void run() throws Exception {
		// The stub listens on the port of the station_server URL, so the app's own fetch reaches
		// it; it is stopped at the end of the test.
		HttpServer server = StationServer.start(
				URI.create(app.getString(R.string.station_server)).getPort(),
				Paths.get("stubs/stations.csv"));
		// A last known GPS location, which StationLoadRunnable tries first, so the rows get real
		// distances.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(32.05);
		here.setLongitude(118.78);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		picture("splash", splash.getWindow().getDecorView());
		idle(2000);
		Activity main = open(shadowOf(splash).getNextStartedActivity());
		idle(1000); // the stations load off the main thread
		picture("main", main.getWindow().getDecorView());

		main.findViewById(R.id.btn_list).performClick();
		idle(100);
		// Robolectric records the latest popup shown; its content view holds the station list.
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		picture("station-list", popup.getRootView());
		ListView stations = (ListView) popup.findViewById(R.id.listView1);
		stations.performItemClick(null, 1, 1);
		idle(100);
		picture("main-at-station", main.getWindow().getDecorView());

		main.findViewById(R.id.btn_more).performClick();
		Activity more = open(shadowOf(main).getNextStartedActivity());
		picture("more", more.getWindow().getDecorView());
		ListView items = (ListView) more.findViewById(R.id.list1);
		// The names follow the more menu's rows in order: offline help, about, countdown,
		// settings.
		String[] names = { "offline-map", "version", "countdown", "settings" };
		for (int i = 0; i < names.length; i++) {
			items.performItemClick(null, i, i);
			picture(names[i], open(shadowOf(more).getNextStartedActivity()).getWindow().getDecorView());
		}
		server.stop(0);
	}

	/**
	 * Loads the class named by the intent's component and runs it with that intent through
	 * setup(), so the screen's getIntent sees it and it ends resumed and visible; queued
	 * main-thread work then runs.
	 */
	private Activity open(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle(100);
		return activity;
	}

	/**
	 * Sleeps first so worker threads such as the station load can finish in real time, then
	 * advances the paused main looper by the same span so posted and delayed runnables run.
	 */
	private void idle(long millis) throws InterruptedException {
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void picture(String name, View view) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The pre-increment makes the first file 1-splash.png, so the files sort in the order they
		// were taken.
		File file = new File("target/screens/" + (++shot) + "-" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + file);
	}
}
