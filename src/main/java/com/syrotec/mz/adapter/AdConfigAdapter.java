/*
 * Lists AdConfig entries as rows showing the app name and an icon, which is loaded through the
 * application's image helper. A view holder is cached on each row's tag. The constructor makes
 * sure a cache directory exists on external storage. download fetches an entry's icon URL
 * asynchronously into a file in that directory named after the entry's appid, and
 * AdConfigFileHandler handles the response.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.AdConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdConfigAdapter extends BaseAdapter {

    /**
     * This empty list is replaced by the constructor argument, so the adapter shows the caller's
     * list itself and sees its later changes.
     */
    protected List<AdConfig> configs = new ArrayList<>();
    protected Context context;
    protected File cacheDir;
    protected LayoutInflater inflater;

    public static class AdConfigViewHolder {
        public TextView title;
        public ImageView icon;
    }

    public AdConfigAdapter(Context context, List<AdConfig> configs) {
        this.context = context;
        this.configs = configs;
        this.cacheDir = new File(Environment.getExternalStorageDirectory(), "/mizuan/UnCompletedTask");
        if (!this.cacheDir.exists()) {
            // Created once here, including missing parent folders, before download writes into it.
            this.cacheDir.mkdirs();
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return configs.size();
    }

    @Override
    public Object getItem(int position) {
        return configs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdConfig ac = this.configs.get(position);
        AdConfigViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.zuanshihui_list_item, null);
            viewHolder = new AdConfigViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.zuansh_tv);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon_zuanshhui);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdConfigViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(ac.getAppname());

        ((ApplicationController) context.getApplicationContext()).getHelper().displayImage(ac.getIcon(), viewHolder.icon);

        return convertView;
    }

    public void download(AdConfig config) {
        String url = config.getIcon().trim();
        // A blank URL, including one of only spaces since it was trimmed, prints a message and
        // starts no request.
        if (TextUtils.isEmpty(url)) {
            System.out.println("空路径");
            return;
        }

        // Example: appid "42" gives "<cacheDir>/42.mdata"; two entries with the same appid share
        // one file.
        File cacheFile = new File(String.format("%s/%s.mdata", this.cacheDir, config.getAppid()));

        AdConfigFileHandler handler = new AdConfigFileHandler(this, cacheFile);

        AsyncHttpClient downloader = new AsyncHttpClient();
        downloader.get(url, handler);
    }
}
