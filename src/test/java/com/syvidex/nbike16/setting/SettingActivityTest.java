/*
 * Checks the speed dialog of SettingActivity. open() clicks the list's first row and takes the
 * dialog Robolectric saw last; set() moves the seek bar, checks the live km/h label and presses a
 * button. The test then reads both the "seek" preferences and SpeedController's private speed
 * field to show that OK stores a value and Cancel keeps the old one.
 */
package com.syvidex.nbike16.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.other.SpeedController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The speed setting. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private AlertDialog open(SettingActivity settings) {
		settings.getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void set(AlertDialog dialog, int speed, int button) {
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(speed);
		// The label follows the bar before any button is pressed: progress 25 gives "25 km/h".
		assertEquals(speed + " km/h", ((TextView) dialog.findViewById(R.id.tvSpeed)).getText().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void okStoresSpeedAndCancelKeepsIt() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		AlertDialog dialog = open(settings);
		assertEquals("10 km/h", ((TextView) dialog.findViewById(R.id.tvSpeed)).getText().toString());
		set(dialog, 25, DialogInterface.BUTTON_POSITIVE);
		assertEquals(25, settings.getSharedPreferences("seek", 0).getInt("speed", 0));
		// ReflectionHelpers reads the private field, because SpeedController offers only a setter.
		assertEquals(25, (int) ReflectionHelpers.getField(SpeedController.getInstance(), "speed"));

		dialog = open(settings);
		assertEquals("25 km/h", ((TextView) dialog.findViewById(R.id.tvSpeed)).getText().toString());
		set(dialog, 30, DialogInterface.BUTTON_NEGATIVE);
		// Cancel at 30 leaves both stores at 25.
		assertEquals(25, settings.getSharedPreferences("seek", 0).getInt("speed", 0));
		assertEquals(25, (int) ReflectionHelpers.getField(SpeedController.getInstance(), "speed"));
	}
}
