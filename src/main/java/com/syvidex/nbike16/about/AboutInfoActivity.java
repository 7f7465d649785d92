/*
 * Builds the about screen in onCreate: the layout is set before any findViewById, the screen joins
 * ActivityCollector, and the close image gets an AboutCloseListener bound to this activity.
 */
package com.syvidex.nbike16.about;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.util.ActivityCollector;

/**
 * Shows the version that the manifest gives, with a close button.
 */
public class AboutInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		ActivityCollector.activities.add(this);
		TextView versionText = (TextView) findViewById(R.id.txtVersion);
		try {
			// Reads versionName from the app's own package, so a versionName of 1.0 gives "当前版本:
			// 1.0"; on NameNotFoundException the text view keeps what the layout gave it.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			versionText.setText("当前版本: " + version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ImageView aboutClose = (ImageView) findViewById(R.id.imageView1);
		aboutClose.setOnClickListener(new AboutCloseListener(this));
	}
}
