/*
 * Shows a full-screen splash, checks whether any network is connected, and after 2000 ms opens
 * MainActivity or ErrorActivity. The delayed runnables start the next screen and finish the
 * splash. onDestroy clears the handler so a pending runnable never runs after the splash is gone.
 */
package com.syvidex.nbike16.other;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.syvidex.nbike16.util.ActivityCollector;
import com.syvidex.nbike16.map.R;

public class SplashActivity extends Activity{
	/**
	 * Holds the delayed runnable so onDestroy can cancel it.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//后面的是是参数，就是WindowManager.LayoutParams的成员
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		//添加list到acticity管理中
		ActivityCollector.activities.add(this);
		
		// Any network in the CONNECTED state counts. A null manager or null network list leaves
		// this false and leads to the error screen.
		boolean internetStatus = false;

		ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null)
		{
			NetworkInfo[] info = manager.getAllNetworkInfo();
			if (info != null)
			{
				for (int i = 0; i < info.length; i++)
				{
					if (info[i].getState() == NetworkInfo.State.CONNECTED)
					{
						internetStatus = true;
						break;
					}
				}
			}
		}
		
		if (internetStatus) {

			handler.postDelayed(new SplashToMainRunnable(this), 2000);

		} else {

			handler.postDelayed(new SplashToErrorRunnable(this), 2000);
		}
	}

	// Back during the splash must not open the next screen.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes every pending callback and message on this handler.
		handler.removeCallbacksAndMessages(null);
	}
}
