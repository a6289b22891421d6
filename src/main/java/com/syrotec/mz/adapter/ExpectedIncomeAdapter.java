/*
 * Lists AdConfig entries as rows with the app name, a "收益…元" price, an icon and one button. Every
 * row's button gets the same styling and an AppOpenClickListener. That listener launches the app
 * by its bundle and then calls startRunningService, which starts AppRuningListenerIntentService
 * for that package. The context field is package-private so the listener can reach it.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.service.AppRuningListenerIntentService;

import java.util.ArrayList;
import java.util.List;

public class ExpectedIncomeAdapter extends BaseAdapter {

    /**
     * Replaced in the constructor by the caller's list, which the rows then read directly.
     */
    private List<AdConfig> configs = new ArrayList<>();
    Context context;
    private LayoutInflater inflater;

    public static class ExpectedIncomeViewHolder {
        public TextView title;
        public TextView price;
        public ImageView icon;
        public Button button;
    }

    public ExpectedIncomeAdapter(Context c, List<AdConfig> configs) {
        this.context = c;
        this.configs = configs;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return this.configs.size();
    }

    @Override
    public Object getItem(int position) {
        return this.configs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row's config is read before the view is chosen, so the position must be within the
        // list's size.
        AdConfig config = this.configs.get(position);
        ExpectedIncomeViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expected_income_list_item, null);
            viewHolder = new ExpectedIncomeViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_goods_title);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iconFile);
            viewHolder.button = (Button) convertView.findViewById(R.id.apps_download_manager_button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpectedIncomeViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(config.getAppname());
        // Example: a price of 3 shows "收益3元".
        viewHolder.price.setText(String.format("收益%s元", config.getPrice()));

        // Colour, background and listener are set on every bind, so a recycled row never keeps
        // another row's listener.
        viewHolder.button.setTextColor(this.context.getResources().getColor(R.color.blue2aa6de));
        viewHolder.button.setBackgroundResource(R.drawable.download_blue_button_bg_selector);
        viewHolder.button.setOnClickListener(new AppOpenClickListener(this, config));

        ((ApplicationController) this.context.getApplicationContext()).getHelper().displayImage(config.getIcon(), viewHolder.icon);
        return convertView;
    }

    /**
     * Starts AppRuningListenerIntentService with the package under the extra key "com.syrotec.mz"
     * and TaskType "2002" as a String. The service must read both as strings.
     */
    final void startRunningService(Context c, String pkg) {
        Intent i = new Intent(c, AppRuningListenerIntentService.class);
        i.putExtra("com.syrotec.mz", pkg);
        i.putExtra("TaskType", "2002");
        // The service is started from whichever Context is passed in; AppOpenClickListener passes
        // the adapter's context.
        c.startService(i);
    }
}
