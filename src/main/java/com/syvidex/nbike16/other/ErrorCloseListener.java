/*
 * Finishes ErrorActivity when the view it is attached to is clicked.
 */
package com.syvidex.nbike16.other;

import android.view.View;

final class ErrorCloseListener implements View.OnClickListener {

    final ErrorActivity activity;

    ErrorCloseListener(ErrorActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        activity.finish();
    }
}
