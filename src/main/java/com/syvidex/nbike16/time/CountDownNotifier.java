/*
 * Posts and removes the ongoing countdown notification with id 0. Both static methods use the
 * activity that the constructor stores in a static field, so an instance must be created first in
 * each process. AlarmDismissListener creates one itself before cancelling.
 */
package com.syvidex.nbike16.time;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.syvidex.nbike16.map.R;

public final class CountDownNotifier {
	private static Activity activity = null;
	
	public CountDownNotifier(Activity activity) {
		CountDownNotifier.activity = activity;
	}
	
	public static void showNotification() {
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.clock, "计时器",
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		// No-clear plus ongoing keeps the notification from being swiped or cleared while the
		// countdown runs.
		notification.flags |= Notification.FLAG_NO_CLEAR;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.ledARGB = Color.BLUE;
		notification.ledOnMS = 5000;
		try {
			Intent notificationIntent = new Intent(activity, Class.forName("com.syvidex.nbike16.time.CountDownTimeActivity"));
			// SINGLE_TOP reuses the countdown screen if it is already on top instead of stacking
			// another.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(
					activity, 0, notificationIntent, 0);
			notification.setLatestEventInfo(activity, "计时器", "", contentIntent);
			// cancelNotification removes the notification by this same id 0.
			notificationManager.notify(0, notification);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(0);
	}
}
