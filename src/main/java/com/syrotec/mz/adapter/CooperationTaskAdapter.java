/*
 * Shows cooperation tasks in a second row layout that has a title, a subtitle and an icon, and
 * reuses recycled rows through a view holder. The icon comes from the cached "<appid>.mdata" file
 * under the inherited cacheDir when that file exists. Otherwise the application's helper displays
 * the icon URL, and the inherited download() is called to fill the cache.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.AdConfig;

import java.io.File;
import java.util.List;

public class CooperationTaskAdapter extends AdTaskAdapter {

    public CooperationTaskAdapter(Context context, List<AdConfig> configs) {
        super(context, configs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdConfig adConfig = this.configs.get(position);
        CooperationTaskViewHolder cooperationTaskViewHolder;
        // A recycled row already carries its holder as a tag, so inflating and view lookups only
        // happen for new rows.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.uncompleted_cooperation_task_list_item, null);
            cooperationTaskViewHolder = new CooperationTaskViewHolder();
            cooperationTaskViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_app_title);
            cooperationTaskViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.tv_app_subtitle);
            cooperationTaskViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iconFile);
            convertView.setTag(cooperationTaskViewHolder);
        } else {
            cooperationTaskViewHolder = (CooperationTaskViewHolder) convertView.getTag();
        }
        // getBundle() must not be null here. Only this bundle gets fixed title and subtitle text;
        // every other app shows its name and title.
        if (adConfig.getBundle().equalsIgnoreCase("com.datouniao.AdPublisher")) {
            cooperationTaskViewHolder.titleView.setText("天天赚");
            cooperationTaskViewHolder.subtitleView.setText("无限任务,丰富生活");
        } else {
            cooperationTaskViewHolder.titleView.setText(adConfig.getAppname());
            cooperationTaskViewHolder.subtitleView.setText(adConfig.getTitle());
        }
        // Uses the same path format as AdTaskAdapter.download(), so a file that download wrote is
        // found here on a later bind.
        File file = new File(String.format("%s/%s.mdata", this.cacheDir, adConfig.getAppid()));
        if (file.exists()) {
            // The cached file is decoded again on every bind of this row.
            cooperationTaskViewHolder.iconView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            ((ApplicationController) context.getApplicationContext()).getHelper().displayImage(this.configs.get(position).getIcon(), cooperationTaskViewHolder.iconView);
            // Until the cache file exists, each bind of this row calls download() again.
            download(adConfig);
        }
        return convertView;
    }

    /**
     * Holds only the three views that this row layout fills.
     */
    public static class CooperationTaskViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
    }
}
