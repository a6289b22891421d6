/*
 * Opens a fixed web app URL in an MZWebView with JavaScript, DOM storage, a database and
 * geolocation enabled. The geolocation database is stored in a private app directory, pages bypass
 * the cache, and page start and end are reported to MobclickAgent. The back key navigates the page
 * history first. getLocation reads the last known device fix, and its result is written to the log
 * once during setup.
 */
package com.syrotec.mz.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;

import com.syrotec.mz.R;
import com.syrotec.mz.widget.MZWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class DiDiTaxiActivity extends Activity {

    private Context context;
    private MZWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;

        super.onCreate(savedInstanceState);
        // The layout must be set before initWebView looks up the MZWebView in it.
        this.setContentView(R.layout.activity_dddc_web);

        initWebView();

        // The city, channel and map type are fixed in the query string; nothing here changes them
        // at run time.
        webView.loadUrl("http://webapp.diditaxi.com.cn/?city=深圳&channel=55123&maptype=wgs84");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("米钻", "DiDiTaxiActivity onResume");
        MobclickAgent.onPageStart("DiDiTaxiActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DiDiTaxiActivity");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void back(View v) {
        this.finish();
    }

    @SuppressLint("WrongViewCast")
    private void initWebView() {
        webView = (MZWebView) this.findViewById(R.id.MZWebView);
        webView.setProgressStyle(MZWebView.defaultProgressStyle);
        webView.setClickable(true);
        webView.setLongClickable(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(false);
        webView.setBuiltInZoomControls(true);
        webView.setJavaScriptEnabled(true);
        webView.setDatabaseEnabled(true);
        // getDir creates the private "database" directory if needed and returns it; its path is
        // handed to the geolocation setting below.
        String path = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        webView.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setGeolocationDatabasePath(path);//地理定位数据库路径
        webView.setGeolocationEnabled(true);//启用地理定位
        webView.setDomStorageEnable(true);

        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // This is the only call to getLocation, so the location lookup happens once per creation
        // of the screen.
        Log.i("dev", "+++====================================" + getLocation());
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a first, non-repeated back press with page history goes back a page; otherwise the
        // default handling closes the activity.
        if (webView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Walks the enabled providers from the end of the list to the start and keeps the first
     * non-null last known fix. Example: with providers [A, B], where B has no fix and A does, it
     * returns A's latitude and longitude. With no fix at all, the array stays {0.0, 0.0}.
     */
    private double[] getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(this.LOCATION_SERVICE);
        // Passing true limits the list to enabled providers.
        List<String> providers = locationManager.getProviders(true);
        Location location = null;
        for (int i = providers.size() - 1; i >= 0; i--) {
            location = locationManager.getLastKnownLocation(providers.get(i));
            if (location != null) {
                break;
            }
        }
        double[] latLng = new double[2];
        if(location != null) {
            latLng[0] = location.getLatitude();
            latLng[1] = location.getLongitude();
        }
        return latLng;
    }

}
