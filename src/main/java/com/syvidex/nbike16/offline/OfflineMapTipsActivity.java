/*
 * Shows offline map help as a page bundled in the app's assets, drawn with a transparent
 * background over this activity's layout. An image button closes the screen through
 * OfflineTipsCloseListener. onCreate registers the activity in ActivityCollector.activities.
 */
package com.syvidex.nbike16.offline;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.syvidex.nbike16.util.ActivityCollector;
import com.syvidex.nbike16.map.R;

public class OfflineMapTipsActivity extends Activity {

    WebView webView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_tips);
        //添加list到acticity管理中
        ActivityCollector.activities.add(this);
        
        // Overview mode is on and wide viewport off, so the WebView uses its own width for the
        // page layout.
        webView = (WebView) findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();  
        webSettings.setLoadWithOverviewMode(true);  
        webSettings.setUseWideViewPort(false);  
        
        // 设置背景透明
        webView.setBackgroundColor(Color.TRANSPARENT); 
        // The page is a packaged asset, so it loads without a network connection.
        webView.loadUrl("file:///android_asset/html/offline_map.html");
        
        ImageView offlineClose = (ImageView) findViewById(R.id.imageView1);
                offlineClose.setOnClickListener(new OfflineTipsCloseListener(this));
    }
}
