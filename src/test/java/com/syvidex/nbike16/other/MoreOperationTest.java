/*
 * Drives the more menu and two screens it opens under Robolectric. Item positions 0 to 3 must
 * start offline help, about, countdown and settings in that order, and in each screen tested here
 * the image imageView1 finishes its own screen.
 */
package com.syvidex.nbike16.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvidex.nbike16.about.AboutInfoActivity;
import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.offline.OfflineMapTipsActivity;
import com.syvidex.nbike16.setting.SettingActivity;
import com.syvidex.nbike16.time.CountDownTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The more menu, the offline map help and the version. */
@RunWith(RobolectricTestRunner.class)
public class MoreOperationTest {

	@Test
	public void itemsOpenTheirScreensAndCloseFinishes() {
		MoreOperationActivity more = Robolectric.buildActivity(MoreOperationActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.list1);
		Class<?>[] screens = { OfflineMapTipsActivity.class, AboutInfoActivity.class,
				CountDownTimeActivity.class, SettingActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// screen its own click started.
			list.performItemClick(null, i, i);
			assertEquals(screens[i].getName(),
					shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		}
		more.findViewById(R.id.imageView1).performClick();
		assertTrue(more.isFinishing());
	}

	@Test
	public void offlineHelpShowsItsPage() throws Exception {
		Activity tips = Robolectric.buildActivity(OfflineMapTipsActivity.class).setup().get();
		assertEquals("file:///android_asset/html/offline_map.html",
				shadowOf((WebView) tips.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Opening the asset checks that html/offline_map.html is packaged; a missing file throws
		// and fails the test.
		RuntimeEnvironment.getApplication().getAssets().open("html/offline_map.html").close();
		tips.findViewById(R.id.imageView1).performClick();
		assertTrue(tips.isFinishing());
	}

	@Test
	public void aboutShowsManifestVersion() {
		Activity about = Robolectric.buildActivity(AboutInfoActivity.class).setup().get();
		// The expected text carries the manifest's versionName, 1.0.
		assertEquals("当前版本: 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
		about.findViewById(R.id.imageView1).performClick();
		assertTrue(about.isFinishing());
	}
}
