/*
 * Tests the splash screen's timing and routing, and the error screen's close button, under
 * Robolectric's paused main looper, where delayed work runs only when the test advances the clock.
 * splashOpens() checks that nothing starts before two seconds pass, then that the splash finishes
 * and names the screen it started.
 */
package com.syvidex.nbike16.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.syvidex.nbike16.map.MainActivity;
import com.syvidex.nbike16.map.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The splash and the error screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private String splashOpens() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Right after setup no screen has started, so the switch waits for the delay rather than
		// happening in onCreate.
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensMainScreenWhenConnected() {
		assertEquals(MainActivity.class.getName(), splashOpens());
	}

	@Test
	public void splashOpensErrorScreenWithoutNetwork() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A disconnected mobile network makes the splash route to ErrorActivity instead of
		// MainActivity.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertEquals(ErrorActivity.class.getName(), splashOpens());
	}

	@Test
	public void backDuringSplashOpensNothing() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		// Back, then the rest of the lifecycle to destroyed, before the two seconds pass; the
		// delayed step must then start nothing, checked on the application's record of started
		// screens.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void errorScreenCloseFinishesIt() {
		ErrorActivity error = Robolectric.buildActivity(ErrorActivity.class).setup().get();
		error.findViewById(R.id.imageView1).performClick();
		assertTrue(error.isFinishing());
	}
}
