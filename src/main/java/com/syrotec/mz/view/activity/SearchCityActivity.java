/*
 * Searches cities by keyword. The "city" extra seeds the text box and a first suggestion request,
 * and each search tap sends a new request with the box's text. SuggestionPresenter answers through
 * showSelection, which either builds the list adapter or refreshes it. The nothing-found layout
 * stands in whenever the list is empty.
 */
package com.syrotec.mz.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syrotec.mz.R;
import com.syrotec.mz.adapter.CityAdapter;
import com.syrotec.mz.presenter.SuggestionPresenter;
import com.syrotec.mz.service.WeatherService;
import com.syrotec.mz.util.KeyboardUtils;
import com.syrotec.mz.view.SelectionView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 功能: 搜索城市
 */

public class SearchCityActivity extends Activity implements SelectionView {

    Context context;

    private EditText keywordEdit;

    private String cityName;
    private ListView cityListView;
    private SuggestionPresenter presenter;
    private CityAdapter adapter;
    private RelativeLayout emptyLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_city);

        Intent intent = getIntent();
        cityName = intent.getStringExtra("city");

        initViews();

        presenter = new SuggestionPresenter(this);
        // The intent must carry a "city" extra, since the value is trimmed without a null check.
        presenter.loadSuggestions(context, cityName.trim(), false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SearchCityActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SearchCityActivity");
    }

    /**
     * 功能：返回按钮，退出当前页面
     */
    public void back(View view) {
        finish();
    }

    public void search(View view) {
        // The emptiness check runs on the untrimmed text, so a keyword of only spaces passes and
        // is sent as "" after the trim below.
        if (TextUtils.isEmpty(keywordEdit.getText().toString())) {
            int resId = cn.smssdk.framework.utils.R.getStringRes(context, "search_city_keyword_empty");
            // The string is looked up by name, and the toast shows only when the lookup yields a
            // positive id.
            if (resId > 0) {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        presenter.loadSuggestions(context, keywordEdit.getText().toString().trim(), true);

        // Hides the soft keyboard using the window token of the tapped view.
        KeyboardUtils.hideKeyboard(context, view.getWindowToken());
    }


    /**
     * 功能: 初始化控件
     */
    private void initViews() {

        cityListView = (ListView) findViewById(R.id.city_listview);

        keywordEdit = (EditText) findViewById(R.id.city_keyword_et);
        keywordEdit.setText(cityName);

        emptyLayout = (RelativeLayout) findViewById(R.id.nothing_layout);
        // The list shows nothing_layout whenever its adapter has no rows, including before any
        // adapter is set.
        cityListView.setEmptyView(emptyLayout);

        cityListView.setOnItemClickListener(new SearchCityItemClickListener(this));
    }

    @Override
    public void showSelection(List<String> selections, boolean updateList) {
        // When updateList is true, the cities in the existing adapter are replaced; when it is
        // false, a new adapter is built and attached. A true call therefore needs an earlier false
        // one, because the adapter is only created in the else branch.
        if (updateList) {
            adapter.setCities(selections);
        } else {
            adapter = new CityAdapter(this, selections);
            cityListView.setAdapter(adapter);
        }
    }


    /**
     * 功能：启动天气服务
     */
    final void startWeatherService() {
        // Package-private, so other classes in this package can start the weather service through
        // this activity.
        Intent intent = new Intent(context, WeatherService.class);
        context.startService(intent);
    }

}
