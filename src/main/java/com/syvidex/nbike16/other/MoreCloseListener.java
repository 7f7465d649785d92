/*
 * Finishes MoreOperationActivity when its close image is clicked.
 */
package com.syvidex.nbike16.other;

import android.view.View;

final class MoreCloseListener implements View.OnClickListener {

    final MoreOperationActivity activity;

    MoreCloseListener(MoreOperationActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
