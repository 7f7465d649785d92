/*
 * Shows a menu of four entries in a CornerListView. The close image finishes the activity through
 * MoreCloseListener, and taps go to MoreItemClickListener, which opens a screen chosen by row
 * position. onCreate registers the activity in ActivityCollector.activities.
 */
package com.syvidex.nbike16.other;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.syvidex.nbike16.util.ActivityCollector;
import com.syvidex.nbike16.list.CornerListView;
import com.syvidex.nbike16.map.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoreOperationActivity extends Activity {

	private CornerListView listView = null;
	/**
	 * Each entry is a map with one key, "item", holding the label shown in the row.
	 */
	ArrayList items = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_more);
		// 添加list到acticity管理中
		ActivityCollector.activities.add(this);
		ImageView moreClose = (ImageView) findViewById(R.id.imageView1);
		moreClose.setOnClickListener(new MoreCloseListener(this));

		items = new ArrayList<Map<String, String>>();
		Map<String, String> map1 = new HashMap<String, String>();
		Map<String, String> map2 = new HashMap<String, String>();
		Map<String, String> map3 = new HashMap<String, String>();
		Map<String, String> map4 = new HashMap<String, String>();

		map1.put("item", "离线地图");
		map2.put("item", "版本检测");
		map3.put("item", "计时提醒");
		map4.put("item", "应用设置");

		// The order here fixes the positions MoreItemClickListener switches on. Reordering these
		// adds without changing that switch would open the wrong screens.
		items.add(map1);
		items.add(map2);
		items.add(map3);
		items.add(map4);

		// Binds each map's "item" text to the item_title view of every row.
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, items,
				R.layout.simple_list_item_1, new String[] { "item" },
				new int[] { R.id.item_title });

		listView = (CornerListView) findViewById(R.id.list1);
		listView.setAdapter(listItemAdapter);
		listView.setOnItemClickListener(new MoreItemClickListener(this));
	}
}
