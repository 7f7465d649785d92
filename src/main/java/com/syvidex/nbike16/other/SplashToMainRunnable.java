/*
 * Runs on the splash handler after the delay when a connected network was found. It opens
 * MainActivity and finishes the splash so Back does not return to it.
 */
package com.syvidex.nbike16.other;

import android.content.Intent;

import com.syvidex.nbike16.map.MainActivity;

final class SplashToMainRunnable implements Runnable {

    final SplashActivity activity;

    SplashToMainRunnable(SplashActivity splash) {
        this.activity = splash;
    }

    public final void run() {
    	activity.startActivity(new Intent(activity.getApplication(), MainActivity.class));
    	activity.finish();
    }
}
