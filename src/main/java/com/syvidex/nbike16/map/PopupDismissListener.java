/*
 * Closes the station list popup when its map button is clicked, by dismissing the window
 * StationListPopup holds.
 */
package com.syvidex.nbike16.map;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
    final StationListPopup popup;

    PopupDismissListener(StationListPopup popup) {
        this.popup = popup;
    }

    public final void onClick(View view) {
        popup.popupWindow.dismiss();
    }
}
