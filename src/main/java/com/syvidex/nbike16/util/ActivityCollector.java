package com.syvidex.nbike16.util;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Every screen adds itself here when it is created. The references are weak, so a closed screen
 * is not kept in memory.
 */
public final class ActivityCollector {

	public static final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
}
