/*
 * Shows a dialog with a seek bar for a speed in km/h, stored under "speed" in the private "seek"
 * preferences file. Opening the dialog reads the stored value (default 10) into the bar and label,
 * and dragging updates the label live. Only a positive close writes the bar's value back and
 * passes it to the SpeedController singleton.
 */
package com.syvidex.nbike16.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.other.SpeedController;

public class MySeekBarPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {
	
	private SeekBar seekBar;
	private TextView speedText;
	Context context;
	public MySeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	//override this method to build our custom setting layout
	protected View onCreateDialogView() {
		// The value is read again each time the dialog opens, so a cancelled edit shows the last
		// saved speed next time.
		SharedPreferences shared = context.getSharedPreferences("seek", Context.MODE_PRIVATE);
		int speed = shared.getInt("speed", 10);
		View dialog = LayoutInflater.from(context).inflate(R.layout.cur_seek_bar, null);
		seekBar = (SeekBar) dialog.findViewById(R.id.seekBar1);
		speedText = (TextView) dialog.findViewById(R.id.tvSpeed);
		seekBar.setProgress(speed);
		speedText.setText(speed + " km/h");
		seekBar.setOnSeekBarChangeListener(this);
		return dialog;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if(positiveResult) {
			int value = seekBar.getProgress();
			SharedPreferences.Editor editor = this.context.getSharedPreferences("seek", Context.MODE_PRIVATE).edit();
			editor.putInt("speed", value);
			// commit writes synchronously, so the value is saved before SpeedController gets it.
			editor.commit();
			SpeedController.getInstance().setSpeed(value);
		}
		super.onDialogClosed(positiveResult);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		speedText.setText(progress + " km/h");
	}

	/**
	 * Required by the listener interface; only progress changes matter here.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	
}
