package com.syvidex.nbike16.util;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogHelper {

	public static final String DEFAULT_TITLE = "提示";

	/**
	 * Shows a message with an OK button that only closes it.
	 */
	public static void show(Context context, String message, String title) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
