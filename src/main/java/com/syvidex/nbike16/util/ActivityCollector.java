package com.syvidex.nbike16.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every screen adds itself here when it is created.
 */
public final class ActivityCollector {

	public static final List<Activity> activities = new ArrayList<Activity>();
}
