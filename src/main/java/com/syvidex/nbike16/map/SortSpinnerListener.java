/*
 * Turns a choice in the sort spinner into a call to StationListPopup.showStations, which refills
 * the station list from MainActivity's stationData in the chosen order.
 */
package com.syvidex.nbike16.map;

import android.view.View;
import android.widget.AdapterView;

final class SortSpinnerListener implements AdapterView.OnItemSelectedListener {
    final StationListPopup popup;

    SortSpinnerListener(StationListPopup popup) {
        this.popup = popup;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Spinner position 0 asks for the distance-sorted list (sort type 1) and position 1 for
        // data order (sort type 0). Other positions leave the list as it is.
        switch(position) {
        case 0:
            popup.showStations(popup.activity.stationData, 1);
            break;

        case 1:
            popup.showStations(popup.activity.stationData, 0);
            break;

        default:
            break;
        }
    }

    public final void onNothingSelected(AdapterView parent) {
    }
}
