/*
 * Tests the countdown screen, its fee and time helpers, and the AlarmAlert screen it leads to,
 * using Robolectric shadows for the alarm manager, notifications, vibrator and media player.
 * startAt() sets the time picker to a duration and presses enable; tick() advances the main looper
 * clock so the countdown's posted updates run; alarmTone() registers a one-second default alarm
 * sound with no preparation delay so the player can start it.
 */
package com.syvidex.nbike16.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.util.DialogHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The countdown and the alarm, with the fee and time rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTimeActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	private CountDownTimeActivity startAt(int hour, int minute) {
		CountDownTimeActivity timer = Robolectric.buildActivity(CountDownTimeActivity.class).setup().get();
		// Hour and minute are read as a duration, not a clock time: 1 and 5 mean 65 minutes.
		timer.timePicker.setCurrentHour(hour);
		timer.timePicker.setCurrentMinute(minute);
		timer.findViewById(R.id.btn_clock_enable).performClick();
		return timer;
	}

	private static void alarmTone() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Settings.System.DEFAULT_ALARM_ALERT_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static void tick(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void feeIsFreeForAnHourThenPerStartedHour() {
		// Minutes in, fee out: up to 60 is free, then one unit for each hour started, so 61 and
		// 120 give 1 and 121 gives 2.
		assertEquals("0", CountDownTimeActivity.calcMoney(60));
		assertEquals("1", CountDownTimeActivity.calcMoney(61));
		assertEquals("1", CountDownTimeActivity.calcMoney(120));
		assertEquals("2", CountDownTimeActivity.calcMoney(121));
	}

	@Test
	public void formatTimeGivesHoursMinutesSeconds() {
		// Seconds become hh:mm:ss: 3725 is 1 h, 2 min, 5 s.
		assertEquals("00:00:05", CountDownTimeActivity.formatTime(5L));
		assertEquals("00:02:05", CountDownTimeActivity.formatTime(125L));
		assertEquals("01:02:05", CountDownTimeActivity.formatTime(3725L));
	}

	@Test
	public void zeroDurationOnlyShowsMessage() {
		// A 0:00 duration only shows the message under the default title; nothing is scheduled or
		// notified.
		CountDownTimeActivity timer = startAt(0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请设置闹钟时间!!", shadowOf(dialog).getMessage().toString());
		assertEquals(DialogHelper.DEFAULT_TITLE, shadowOf(dialog).getTitle().toString());
		assertNull(alarms.getNextScheduledAlarm());
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(View.VISIBLE, timer.setupLayout.getVisibility());
	}

	@Test
	public void countdownTicksAndCancels() {
		CountDownTimeActivity timer = Robolectric.buildActivity(CountDownTimeActivity.class).setup().get();
		// The fee text follows the picker before enable is pressed: 65 minutes give 1元.
		assertEquals("0元", timer.moneyText.getText().toString());
		timer.timePicker.setCurrentHour(1);
		timer.timePicker.setCurrentMinute(5);
		assertEquals("1元", timer.moneyText.getText().toString());
		// The clock is read before the click, so the trigger must fall within 5 seconds after 65
		// minutes.
		long before = System.currentTimeMillis();
		timer.findViewById(R.id.btn_clock_enable).performClick();
		long at = alarms.getNextScheduledAlarm().triggerAtTime - before;
		assertTrue(at >= 65 * 60000 && at < 65 * 60000 + 5000);
		Notification shown = shadowOf(notifications).getNotification(0);
		// FLAG_ONGOING_EVENT keeps the countdown notification from being swiped away.
		assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(View.VISIBLE, timer.runningLayout.getVisibility());
		// One second of looper time takes 65:00 down to 01:04:59.
		tick(1);
		assertEquals("01:04:59", timer.messageText.getText().toString());

		timer.findViewById(R.id.btn_clock_cancel).performClick();
		assertNull(alarms.getNextScheduledAlarm());
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(View.VISIBLE, timer.setupLayout.getVisibility());
		// Five more seconds after cancel still show 00:00:00, so the display was reset and nothing
		// keeps counting.
		tick(5);
		assertEquals("00:00:00", timer.messageText.getText().toString());
		timer.findViewById(R.id.imageView1).performClick();
		assertTrue(timer.isFinishing());
	}

	@Test
	public void alarmOpensAlertThatStopsEverything() throws Exception {
		alarmTone();
		startAt(0, 1);
		// Fires the scheduled PendingIntent by hand instead of waiting a minute; the idle lets
		// what it triggers run on the main looper.
		alarms.getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), opened.getComponent().getClassName());

		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, opened).setup().get();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(alert.mediaPlayer).getState());
		assertTrue(alert.mediaPlayer.isLooping());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("超时提醒!!", shadowOf(dialog).getTitle().toString());
		// OK must stop vibration, release the player (END state), clear the notification and
		// finish the alert.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(alert.mediaPlayer).getState());
		assertEquals(0, shadowOf(notifications).size());
		assertTrue(alert.isFinishing());
	}

	@Test
	public void rotationAndBackStopTheAlarmInANewProcess() {
		alarmTone();
		// Clearing CountDownNotifier's static activity field mimics a new process in which no
		// countdown screen exists.
		ReflectionHelpers.setStaticField(CountDownNotifier.class, "activity", null);
		ActivityController<AlarmAlert> controller = Robolectric.buildActivity(AlarmAlert.class).setup();
		MediaPlayer first = controller.get().mediaPlayer;
		// recreate() rebuilds the alert as a rotation would, and the first instance's player must
		// be released.
		controller.recreate();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		AlarmAlert alert = controller.get();
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(alert.mediaPlayer).getState());
		assertTrue(alert.isFinishing());
	}
}
