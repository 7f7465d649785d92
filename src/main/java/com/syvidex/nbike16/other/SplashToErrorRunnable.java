/*
 * Runs on the splash handler after the delay when no network was found. It opens ErrorActivity and
 * finishes the splash.
 */
package com.syvidex.nbike16.other;

import android.content.Intent;

final class SplashToErrorRunnable implements Runnable {

    final SplashActivity activity;

    SplashToErrorRunnable(SplashActivity splash) {
        this.activity = splash;
    }

    public final void run() {
    	activity.startActivity(new Intent(activity.getApplication(), ErrorActivity.class));
    	// Finishing removes the splash from the back stack, so Back does not return to it.
    	activity.finish();
    }
}
