package com.syvidex.nbike16.other;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.util.ActivityCollector;

/**
 * Tells the user that the network can't be reached; its close button finishes it.
 */
public class ErrorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error);
		ActivityCollector.activities.add(this);
		ImageView errorClose = (ImageView) findViewById(R.id.imageView1);
		errorClose.setOnClickListener(new ErrorCloseListener(this));
	}
}
