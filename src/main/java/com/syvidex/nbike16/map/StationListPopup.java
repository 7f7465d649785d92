/*
 * Shows a full-screen popup over MainActivity that lists bike-share stations, with a button that
 * closes it and a spinner that picks the order. showPopup builds the window and wires
 * PopupDismissListener and SortSpinnerListener to it. The spinner listener then calls showStations
 * with MainActivity's stationData. showStations turns each station row into a map of icons and
 * texts for a SimpleAdapter, then hands the same maps to StationItemClickListener. showStations
 * uses stationListView, which showPopup sets, so showPopup must run first.
 */
package com.syvidex.nbike16.map;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class StationListPopup {
    /**
     * Package-private so PopupDismissListener can dismiss it. It stays null until showPopup runs.
     */
    PopupWindow popupWindow;
    /**
     * Read by SortSpinnerListener for stationData and by showStations for stationCount.
     */
    MainActivity activity;
    private ListView stationListView;

    public StationListPopup(Context context) {
        // The context must be a MainActivity, or this cast throws ClassCastException.
        activity = (MainActivity) context;
    }

    public final void showPopup() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.pop3, null);
        popupWindow = new PopupWindow(activity);
        // The background drawable, outside-touchable and focusable settings together let a touch
        // outside the popup or the Back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(layout);
        // The two 17s are x and y offsets in pixels from the center.
        popupWindow.showAtLocation((View) activity.findViewById(R.id.main), Gravity.CENTER, 17, 17);
        // stationListView is assigned here, so showStations would fail on a null list if it were
        // called before showPopup.
        stationListView = (ListView) layout.findViewById(R.id.listView1);
        Button button = (Button) layout.findViewById(R.id.btn_map);
        button.setOnClickListener(new PopupDismissListener(this));
        Spinner sortSpinner = (Spinner) layout.findViewById(R.id.spinner1);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.sorts, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(adapter);
        // A Spinner reports its initial selection once laid out, so this listener fills the list
        // right after the popup opens. Position 0 gives the distance order.
        sortSpinner.setOnItemSelectedListener(new SortSpinnerListener(this));
        sortSpinner.setPrompt("选择排序");
    }

    /**
     * Each row of data holds, by column: 0 id, 1 name, 2 latitude, 3 longitude, 4 capacity, 5
     * available bikes, 6 address, 7 distance. Only the first activity.stationCount rows are read.
     * Non-numeric text in columns 2 to 5, or in column 7 for the sorted branch, throws
     * NumberFormatException.
     */
    final void showStations(String[][] data, int sortType) {
        SimpleAdapter adapter;
        Double lat = 0.0D;
        Double lng = 0.0D;
        Long[] sortedDistances = new Long[activity.stationCount];
        Long[] rowDistances = new Long[activity.stationCount];

        // Sort type 0 keeps data order. Any value other than 0 or 1 builds nothing and leaves the
        // current adapter in place.
        if(sortType == 0) {
            ArrayList rows = new ArrayList();
            for(int i = 0; i < activity.stationCount; i++) {
                // The same offsets are added again in the sorted branch and in MainActivity.search;
                // change them together.
                lat = Double.valueOf(data[i][2]) + 0.005983D;
                lng = Double.valueOf(data[i][3]) + 0.00645D;
                Integer capacity = Integer.valueOf(data[i][4]);
                Integer availableBikes = Integer.valueOf(data[i][5]);
                Integer freeSlots = capacity - availableBikes;
                HashMap map = new HashMap();

                // Icon levels use integer division. With capacity = 20 the limit is 4, so 3 bikes
                // give med and 5 give ok. With capacity below 5 the limit is 0, so any positive
                // value gives ok.
                if(availableBikes == 0) {
                    map.put("ImgBike", Integer.valueOf(R.drawable.bg_bikes_ko));
                }
                else if(availableBikes > 0 && availableBikes <= capacity / 5) {
                    map.put("ImgBike", Integer.valueOf(R.drawable.bg_bikes_med));
                }
                else {
                    map.put("ImgBike", Integer.valueOf(R.drawable.bg_bikes_ok));
                }
                // Free slots use the same limit as bikes. With capacity 20, 0 free slots gives ko,
                // 1 to 4 give med, and 5 or more give ok.
                if(freeSlots == 0) {
                    map.put("ImgPark", Integer.valueOf(R.drawable.bg_slots_ko));
                }
                else if(freeSlots > 0 && freeSlots <= capacity / 5) {
                    map.put("ImgPark", Integer.valueOf(R.drawable.bg_slots_med));
                }
                else {
                    map.put("ImgPark", Integer.valueOf(R.drawable.bg_slots_ok));
                }
                // StLat and StLng are stored but not bound by the adapter. They travel in the row
                // maps handed to StationItemClickListener.
                map.put("StID", " " + data[i][0]);
                map.put("StName", " - " + data[i][1]);
                map.put("StLat", lat);
                map.put("StLng", lng);
                map.put("AvailBikeNums", data[i][5]);
                map.put("AvailParkNums", String.valueOf(freeSlots));
                map.put("StDistance", data[i][7] + "米");
                map.put("StAddress", "地址: " + data[i][6]);
                rows.add(map);
            }

            // SimpleAdapter pairs the key array with the view-id array by position, so both arrays
            // must keep the same order and length. The image keys hold drawable resource ids.
            adapter = new SimpleAdapter(activity, rows, R.layout.list_stations, new String[] {
                    "ImgBike", "ImgPark", "AvailBikeNums", "AvailParkNums",
                    "StID", "StName", "StDistance", "StAddress" }, new int[] {
                    R.id.imgBike, R.id.imgPark, R.id.txtAvailBikeNums,
                    R.id.txtAvailParkNums, R.id.txtStID, R.id.txtStName,
                    R.id.txtDistance, R.id.txtAddress });
            stationListView.setAdapter(adapter);
            stationListView.setOnItemClickListener(new StationItemClickListener(this, rows));
        }
        else if(1 == sortType) {
            // Column 7 must be whole-number text for Long.valueOf.
            for(int i = 0; i < activity.stationCount; i++) {
                rowDistances[i] = Long.valueOf(data[i][7]);
            }

            // Sort a copy; rowDistances keeps the original order so positions can be looked up
            // again.
            System.arraycopy(rowDistances, 0, sortedDistances, 0, rowDistances.length);
            Arrays.sort(sortedDistances);
            // Repeated distances are dropped so the lookup below adds each station exactly once.
            // Without this, two stations at the same distance would each be listed twice.
            List<Long> uniqueDistances = new ArrayList();
            for(int i = 0; i < sortedDistances.length; i++) {
                if(!uniqueDistances.contains(sortedDistances[i])) {
                    uniqueDistances.add(sortedDistances[i]);
                }
            }
            Long[] uniqueSorted = uniqueDistances.toArray(new Long[0]);
            // For each unique distance in ascending order, every row with that distance is added
            // in data order. For example, distances [300, 100, 300] sort to unique [100, 300],
            // giving index [1, 0, 2].
            List<Integer> index = new ArrayList();
            for(int i = 0; i < uniqueSorted.length; i++) {
                Long distance = uniqueSorted[i];
                for(int j = 0; j < rowDistances.length; j++) {
                    if(distance.compareTo(rowDistances[j]) == 0) {
                        index.add(j);
                    }
                }
            }

            ArrayList sortedRows = new ArrayList();
            // Each row index appears exactly once, so indexCount equals stationCount.
            int indexCount = index.size();
            for(int i = 0; i < indexCount; i++) {
                int position = index.get(i);
                lat = Double.valueOf(data[position][2]) + 0.005983D;
                lng = Double.valueOf(data[position][3]) + 0.00645D;
                Integer capacity = Integer.valueOf(data[position][4]);
                Integer availableBikes = Integer.valueOf(data[position][5]);
                Integer freeSlots = capacity - availableBikes;
                HashMap map = new HashMap();

                if(availableBikes == 0) {
                    map.put("ImgBike", Integer.valueOf(R.drawable.bg_bikes_ko));
                }
                else if(availableBikes > 0 && availableBikes <= capacity / 5) {
                    map.put("ImgBike", Integer.valueOf(R.drawable.bg_bikes_med));
                }
                else {
                    map.put("ImgBike", Integer.valueOf(R.drawable.bg_bikes_ok));
                }
                if(freeSlots == 0) {
                    map.put("ImgPark", Integer.valueOf(R.drawable.bg_slots_ko));
                }
                else if(freeSlots > 0 && freeSlots <= capacity / 5) {
                    map.put("ImgPark", Integer.valueOf(R.drawable.bg_slots_med));
                }
                else {
                    map.put("ImgPark", Integer.valueOf(R.drawable.bg_slots_ok));
                }
                map.put("StID", " " + data[position][0]);
                map.put("StName", " - " + data[position][1]);
                map.put("StLat", lat);
                map.put("StLng", lng);
                map.put("AvailBikeNums", data[position][5]);
                map.put("AvailParkNums", String.valueOf(freeSlots));
                map.put("StDistance", data[position][7] + "米");
                map.put("StAddress", "地址: " + data[position][6]);
                sortedRows.add(map);
            }

            adapter = new SimpleAdapter(activity, sortedRows, R.layout.list_stations, new String[] {
                    "ImgBike", "ImgPark", "AvailBikeNums", "AvailParkNums",
                    "StID", "StName", "StDistance", "StAddress" }, new int[] {
                    R.id.imgBike, R.id.imgPark, R.id.txtAvailBikeNums,
                    R.id.txtAvailParkNums, R.id.txtStID, R.id.txtStName,
                    R.id.txtDistance, R.id.txtAddress });
            stationListView.setAdapter(adapter);
            // Gets sortedRows, so clicks resolve against the sorted order.
            stationListView.setOnItemClickListener(new StationItemClickListener(this, sortedRows));
        }
    }
}
