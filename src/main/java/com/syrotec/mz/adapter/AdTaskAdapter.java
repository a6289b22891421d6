/*
 * Supplies list rows for ad tasks and fetches a file for a task. The rows are built from a list of
 * AdConfig entries, and each row shows the title, app name, price, size in megabytes and an icon
 * loaded through Universal Image Loader. download() reads the URL from getIcon() and passes it to
 * AsyncHttpClient, with an AdTaskFileHandler aimed at "<appid>.mdata" under cacheDir. The service
 * connection and the receiver are each built around this adapter, and the connection writes the
 * bound service into downloadService. CooperationTaskAdapter reuses configs, inflater, cacheDir
 * and download().
 */
package com.syrotec.mz.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.AdConfig;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.service.DownloadService;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务列表的适配器
 */
public class AdTaskAdapter extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;// 布局装载器对象

    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list, and getCount()
     * follows it as it changes.
     */
    protected List<AdConfig> configs = new ArrayList<AdConfig>();
    /**
     * Overwritten on every getView call, so these fields only hold the row bound most recently.
     */
    AdTaskViewHolder holder;
    AdConfig currentConfig;
    private DownloadTaskInfo downloadTask = null;
    /**
     * Stays null until DownloadServiceConnection receives a bound service, and is reset to null
     * when that connection drops.
     */
    DownloadService downloadService = null;
    protected DisplayImageOptions imageOptions;
    protected ImageLoader imageLoader;
    protected File cacheDir;

    /**
     * Both objects get this adapter at construction.
     */
    private ServiceConnection serviceConnection = new DownloadServiceConnection(this);
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);


    public AdTaskAdapter(Context context, List<AdConfig> configs) {
        this.context = context;
        this.configs = configs;
        this.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_null)
                .showImageForEmptyUri(R.drawable.img_null).showImageOnFail(R.drawable.img_null).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).delayBeforeLoading(100)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).build();
        this.imageLoader = ImageLoader.getInstance();
        this.inflater = LayoutInflater.from(this.context);
        // Shared base folder for cached task files; download() and CooperationTaskAdapter.getView
        // build the same "<cacheDir>/<appid>.mdata" path from it.
        this.cacheDir = new File(Environment.getExternalStorageDirectory(), "/mizuan/UnCompletedTask");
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
        // Stored in a field as well as used here, so currentConfig points at the last position
        // bound.
        currentConfig = configs.get(position);
        // Every call inflates a fresh row and ignores convertView.
        convertView = inflater.inflate(R.layout.uncompleted_task_list_item, null);
        // A new holder goes with every freshly inflated row.
        holder = new AdTaskViewHolder();
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_app_title);
        holder.priceView = (TextView) convertView.findViewById(R.id.tv_app_price);
        holder.infoView = (TextView) convertView.findViewById(R.id.tv_app_info);
        holder.sizeView = (TextView) convertView.findViewById(R.id.tv_app_size);
        holder.iconView = (ImageView) convertView.findViewById(R.id.iconFile);
        holder.downloadingLayout = (FrameLayout) convertView.findViewById(R.id.apps_detail_downloading_Ll);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.apps_detail_download_progressBar);
        convertView.setTag(holder);

        holder.infoView.setText(currentConfig.getTitle());
        DecimalFormat df = new DecimalFormat("0.00");
        // getFilesize() must be a decimal integer string, or parseLong throws. The byte count is
        // divided by 1024*1024 and formatted to two decimals, so 5242880 becomes "大小:5.00M".
        holder.sizeView.setText("大小:" + df.format(Math.round(Long.parseLong(currentConfig.getFilesize())) / (1024.0 *1024.0)) + "M");

        holder.titleView.setText(currentConfig.getAppname());
        // getPrice() must parse as a double. Only positive prices are written, so " ￥1.5" appears
        // for "1.5", and a zero price leaves the layout's default text.
        if (Double.valueOf(currentConfig.getPrice()) > 0.0)
            holder.priceView.setText(String.format(" ￥%s", currentConfig.getPrice()));
        // 图标尚未加载时才加载
        if (TextUtils.isEmpty((CharSequence) holder.iconView.getTag())) {
            ImageLoader.getInstance().displayImage(currentConfig.getIcon(), holder.iconView, imageOptions);
            Log.i("devlog","=======================adConfig.getIcon()============"+currentConfig.getIcon());
            // Tagging the view with the URL makes the empty-tag check above skip this view if it
            // is bound again.
            holder.iconView.setTag(currentConfig.getIcon());
        }
        return convertView;
    }

    public void download(AdConfig adConfig) {
        // The URL is trimmed before the empty check, so a value made only of spaces counts as
        // empty. A null getIcon() throws here.
        String urlStr = adConfig.getIcon().trim();
        if (TextUtils.isEmpty(urlStr)) {
            System.out.println("空路径");

        } else {
            // For appid "42" this gives "<cacheDir>/42.mdata", the same path
            // CooperationTaskAdapter checks before starting a download.
            File file = new File(String.format("%s/%s.mdata", cacheDir, adConfig.getAppid()));

            AdTaskFileHandler downloadHandler = new AdTaskFileHandler(this, file);
            // A new client is created for each download call.
            AsyncHttpClient downloader = new AsyncHttpClient();
            downloader.get(urlStr, downloadHandler);
        }
    }

    /**
     * getView fills the text views, the icon, the progress bar and the downloading layout for each
     * inflated row.
     */
    public static class AdTaskViewHolder {
        public TextView titleView, priceView, sizeView, infoView;
        public ImageView iconView;
        ProgressBar progressBar;
        FrameLayout downloadingLayout;
        Button actionButton;
    }


}
