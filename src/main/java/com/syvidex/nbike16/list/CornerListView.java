package com.syvidex.nbike16.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The more menu's list; its rounded frame comes from its layout.
 */
public class CornerListView extends ListView {

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
