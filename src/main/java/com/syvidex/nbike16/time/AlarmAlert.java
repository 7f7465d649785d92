/*
 * Alert screen opened when the countdown alarm fires. It vibrates for 15 seconds, loops the
 * device's default alarm tone and shows a dialog whose button and back-cancel both go to
 * AlarmDismissListener. That listener stops the sound and vibration, clears the countdown
 * notification and finishes the activity. The vibrator and player are package-visible fields so
 * the listener can reach them.
 */
package com.syvidex.nbike16.time;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;

import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.util.ActivityCollector;

import java.io.IOException;

public class AlarmAlert extends Activity {
	Vibrator vibrator = null;
	MediaPlayer mediaPlayer = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.activities.add(this);
        vibrator = (Vibrator)getSystemService (Service.VIBRATOR_SERVICE);
        vibrator.vibrate(15000);
        // A new player is idle, and reset keeps it idle, the state setDataSource requires.
        mediaPlayer = new MediaPlayer ();
        mediaPlayer.reset();
        
        try {
            Uri music = RingtoneManager.getDefaultUri(
					RingtoneManager.TYPE_ALARM);
            mediaPlayer.setDataSource(this, music);
			// Tone repeats until AlarmDismissListener or onDestroy releases the player.
			mediaPlayer.setLooping(true);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        // prepare blocks until the tone is loaded; errors from it and from the block above are
        // only logged.
        try {
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        mediaPlayer.start();
        
		new AlertDialog.Builder(AlarmAlert.this).setIcon(R.drawable.clock)
				.setTitle("超时提醒!!")
				.setMessage("你所借自行车的免费使用时间即将用完, 请尽快还车!!!")
				.setPositiveButton("关掉他", new AlarmDismissListener(this))
				.setOnCancelListener(new AlarmDismissListener(this)).show();
    }

    // Leaving the screen any other way (rotation) stops this instance's vibration and tone.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        vibrator.cancel();
        mediaPlayer.release();
    }
    
}
