/*
 * Countdown screen. The user picks hours and minutes on a 24-hour picker, sees an estimated fee,
 * and starts a countdown that sets a wake-up alarm, posts an ongoing notification and updates a
 * label every second. Its package-visible fields are shared with the start, cancel, tick and
 * picker listener classes, and these toggle setupLayout and runningLayout so only one panel shows.
 */
package com.syvidex.nbike16.time;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.util.ActivityCollector;

public class CountDownTimeActivity extends Activity {
	TimePicker timePicker;
	Button enableButton;
	Button cancelButton;
	TextView moneyText;
	TextView messageText;

	RelativeLayout setupLayout;
	RelativeLayout runningLayout;

	/**
	 * Null means this start has not scheduled its alarm yet; startCountDown creates both, and
	 * StartCountDownListener clears them before each start.
	 */
	AlarmManager alarmManager = null;
	PendingIntent alarmIntent = null;
	/**
	 * Both are set from the picker on start; remainingSeconds drives the label and remainingMillis
	 * the alarm time.
	 */
	long remainingSeconds = 0;
	long remainingMillis = 0;
	public CountDownNotifier notifier = null;
	Handler handler = new Handler();

	// format seconds into "hh:mm:ss" style
	public static String formatTime(Long seconds) {
		// Splits seconds into minutes, then hours, and builds two-digit fields right to left. For
		// example, 3725 gives mm 62 and ss 5, then hh 1 and mm 2, so the result is "01:02:05".
		int mm = 0;
		int hh = 0;
		int ss = seconds.intValue();
		if (ss >= 60) {
			mm = ss / 60;
			ss = ss % 60;
		}
		if (mm >= 60) {
			hh = mm / 60;
			mm = mm % 60;
		}
		String time = "";
		if (ss >= 10)
			time += ":" + ss;
		else
			time += ":0" + ss;
		if (mm >= 10)
			time = ":" + mm + time;
		else
			time = ":0" + mm + time;
		if (hh >= 10)
			time = "" + hh + time;
		else
			time = "0" + hh + time;
		return time;
	}

	/**
	 * The first 60 minutes are free, then each started hour adds one: 50 gives 0, 61 gives 1, 120
	 * gives 1 and 121 gives 2.
	 */
	static String calcMoney(int minutes) {
		int money = 0;
		if (minutes <= 60) {
			money = 0;
		} else {
			money = ((minutes - 60) / 60);
			if ((minutes - 60) % 60 > 0)
				money++;
		}
		return String.valueOf(money);
	}

	// Called when count down is to start
	public final void startCountDown() {
		// Request code 0 and the same intent with FLAG_UPDATE_CURRENT mean a later set replaces
		// any alarm still pending from an earlier start; RTC_WAKEUP fires even while the device
		// sleeps.
		if (this.alarmManager == null) {
			this.alarmManager = (AlarmManager) this
					.getSystemService(Context.ALARM_SERVICE);
			this.alarmIntent = PendingIntent
					.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
							PendingIntent.FLAG_UPDATE_CURRENT);
			long now = System.currentTimeMillis();
			this.alarmManager.set(AlarmManager.RTC_WAKEUP, now + remainingMillis,
					this.alarmIntent);
		}

		if (this.notifier == null) {
			this.notifier = new CountDownNotifier(this);
			CountDownNotifier.showNotification();
		}

		// The ticker writes to messageText, so it must be found before the first tick posted below
		// runs.
		messageText = (TextView) this.findViewById(R.id.txt_clock_msg);
		handler.postDelayed(tickTask, 1000);
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.count_time);
		ActivityCollector.activities.add(this);
		ImageView back = (ImageView) findViewById(R.id.imageView1);
		back.setOnClickListener(new FinishClickListener(this));

		setupLayout = (RelativeLayout) findViewById(R.id.layout_time1);
		runningLayout = (RelativeLayout) findViewById(R.id.layout_time2);

		TextView msgText = (TextView) findViewById(R.id.txtMsg);
		msgText.setText("注意:1小时内免费，超时后按1元/小时计费(不足1小时的按1小时计)。以下估算，仅供参考!");

		moneyText = (TextView) findViewById(R.id.txtMoney);

		// Set up time picker
		timePicker = (TimePicker) findViewById(R.id.timePicker1);
		// Opening at 0:50 gives a starting estimate of 0.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(0);
		timePicker.setCurrentMinute(50);
		String money = calcMoney(timePicker.getCurrentHour() * 60
				+ timePicker.getCurrentMinute());
		moneyText.setText(money + "元");

		timePicker.setOnTimeChangedListener(new TimePickerChangeListener(this));

		enableButton = (Button) this.findViewById(R.id.btn_clock_enable);
		enableButton.setOnClickListener(new StartCountDownListener(this));

		cancelButton = (Button) this.findViewById(R.id.btn_clock_cancel);
		cancelButton.setOnClickListener(new CancelCountDownListener(this));

	}

	// Invoked on each timer tick
	Runnable tickTask = new CountDownTicker(this);

}
