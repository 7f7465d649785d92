/*
 * Builds the settings screen from the app_setting_info XML resource and adds itself to the shared
 * ActivityCollector.activities list, as the other screens here do.
 */
package com.syvidex.nbike16.setting;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.syvidex.nbike16.map.R;
import com.syvidex.nbike16.util.ActivityCollector;

public class SettingActivity extends PreferenceActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.app_setting_info);
		ActivityCollector.activities.add(this);
	}

}
