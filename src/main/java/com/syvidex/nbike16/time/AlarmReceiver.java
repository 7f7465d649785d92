/*
 * Turns the countdown alarm broadcast into the AlarmAlert screen; NEW_TASK is needed because a
 * receiver's context is not an activity.
 */
package com.syvidex.nbike16.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	Intent i = new Intent(context,AlarmAlert.class);
    	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(i);
    }
}
