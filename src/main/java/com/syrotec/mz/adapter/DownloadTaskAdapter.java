/*
 * Lists download tasks, each row showing the task's name, a "收益…元" price line and its icon. The
 * task's status decides whether the row shows a progress area or one action button. Clicks go to
 * small listener objects that hold this adapter and the task. Continuing re-queues the task on the
 * DownloadService passed in, installing opens the downloaded APK, and launching starts the app and
 * a listener service.
 */
package com.syrotec.mz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.service.DownloadService;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskAdapter extends BaseAdapter {

    private List<DownloadTaskInfo> tasks;
    private LayoutInflater inflater;
    private DownloadService service;
    /**
     * Package-private so the click listeners in this package can reach the context through the
     * adapter.
     */
    Context context;

    public DownloadTaskAdapter(DownloadService downloadService, Context c, List<DownloadTaskInfo> tasks) {
        // Overwritten below; the adapter keeps the caller's list itself, so changes to it appear
        // when the list refreshes.
        this.tasks = new ArrayList<>();
        this.service = downloadService;
        this.context = c;

        this.tasks = tasks;

        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return this.tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadTaskInfo task = this.tasks.get(position);
        DownloadTaskViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.download_manage_list_item, null);
            viewHolder = new DownloadTaskViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_goods_title);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iconFile);
            viewHolder.actionButton = (Button) convertView.findViewById(R.id.apps_download_manager_button);
            viewHolder.progressLayout = (LinearLayout) convertView.findViewById(R.id.apps_downloading_ll);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.apps_downloading_progressBar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DownloadTaskViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(task.getTaskName());
        // Example: a price of 1.5 gives "收益1.5元".
        viewHolder.price.setText(String.format("收益%s元", task.getPrice()));

        // Status 1 shows the progress area with no button, and 2, 3 and 4 offer continue, install
        // and launch. Any other value changes neither the button nor the progress area, so a
        // recycled row keeps what its previous task showed.
        switch (task.getStatus()) {
            case 1:
                viewHolder.actionButton.setVisibility(View.INVISIBLE);
                viewHolder.progressLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.progressLayout.setVisibility(View.INVISIBLE);
                viewHolder.actionButton.setText("继续下载");
                viewHolder.actionButton.setTextColor(this.context.getResources().getColor(R.color.green5fb161));
                viewHolder.actionButton.setBackgroundResource(R.drawable.download_green_button_bg_selector);
                // A new listener is set on every bind and replaces the one a recycled row had for
                // another task, so a click acts on this row's task.
                viewHolder.actionButton.setOnClickListener(new ContinueDownloadListener(this, task));
                break;
            case 3:
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.progressLayout.setVisibility(View.INVISIBLE);
                viewHolder.actionButton.setText("立即安装");
                viewHolder.actionButton.setTextColor(this.context.getResources().getColor(R.color.blue2aa6de));
                viewHolder.actionButton.setBackgroundResource(R.drawable.download_blue_button_bg_selector);
                viewHolder.actionButton.setOnClickListener(new InstallClickListener(this, task));
                break;
            case 4:
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.progressLayout.setVisibility(View.INVISIBLE);
                viewHolder.actionButton.setText("立即启动");
                viewHolder.actionButton.setTextColor(this.context.getResources().getColor(R.color.blue2aa6de));
                viewHolder.actionButton.setBackgroundResource(R.drawable.download_blue_button_bg_selector);
                viewHolder.actionButton.setOnClickListener(new LaunchClickListener(this, task));
                break;
        }
        ((ApplicationController) this.context.getApplicationContext()).getHelper().displayImage(task.getIcon(), viewHolder.icon);
        return convertView;
    }

    final void continueDownload(DownloadTaskInfo task) {
        // Re-queues the same task object on the DownloadService given to the constructor.
        this.service.addTask(task);
    }

    /**
     * Caches the six child views found when a row is first inflated.
     */
    public static class DownloadTaskViewHolder {
        public TextView title;
        public TextView price;
        public ImageView icon;
        public Button actionButton;
        public LinearLayout progressLayout;
        public ProgressBar progressBar;
    }
}
