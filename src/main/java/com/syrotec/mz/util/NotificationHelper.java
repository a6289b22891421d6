/*
 * Turns a push message record into a status-bar notification. showPushNotification first asks
 * loadNotificationIcon for the large icon, which either sets a bundled drawable at once or starts
 * a download; the download's IconLoadCallback later rebuilds the notification and posts it under
 * the same id. The message type and click type decide what tapping does, clear decides whether the
 * user can swipe it away, and the alert type string turns on sound, vibration and lights. The
 * message id is used as the notification id, so a later message with the same id replaces the
 * earlier one.
 */
package com.syrotec.mz.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.syrotec.mz.R;
import com.syrotec.mz.pojo.XGNotification;
import com.syrotec.mz.view.activity.LoadActivity;

public class NotificationHelper {


    /**
     * 根据推送消息通知管道
     *
     * @param context
     */
    public static void showPushNotification(Context context, XGNotification xgNotification) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This builder is shared with loadNotificationIcon, and a download started there may
        // rebuild from it after this method returns, so builder settings made below carry into
        // that later post.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);
        //显示icon
        loadNotificationIcon(context,nm, builder, xgNotification);
        builder.setSmallIcon(R.drawable.logo36);
        builder.setContentTitle(xgNotification.getTitle());
        builder.setContentText(xgNotification.getContent());
        Intent mIntent = null;
        PendingIntent pendingIntent = null;
        // LoadActivity is the fallback, used only in the type 1 branch when the click type matches
        // no case or the class lookup fails.
        mIntent = new Intent(context, LoadActivity.class);

        if (xgNotification.getType() == 2) {
            Intent updateIntent = new Intent(Intent.ACTION_VIEW);
            updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            updateIntent.setDataAndType(
                    Uri.parse(String.format("file://%s/%s", AppPaths.MZ_APK_DIR, xgNotification.getData().substring(xgNotification.getData().lastIndexOf("/") + 1))),
                    "application/vnd.android.package-archive");
            // Using uptimeMillis as the request code keeps each notification's PendingIntent
            // separate, so FLAG_UPDATE_CURRENT does not overwrite the intent of an earlier
            // notification.
            pendingIntent = PendingIntent.getActivity(context,
                    (int) SystemClock.uptimeMillis(), updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        } else if (xgNotification.getClicktype() != 0 && xgNotification.getType() == 1) {
            switch (xgNotification.getClicktype()) {
                case 1:
                    mIntent = context.getPackageManager()
                            .getLaunchIntentForPackage("com.syrotec.mz");
                    break;
                case 2:
                    String className = xgNotification.getData();
                    try {
                        mIntent = new Intent(context, Class.forName(className));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    Uri uri = Uri.parse(xgNotification.getData());
                    mIntent = new Intent(Intent.ACTION_VIEW, uri);
                    break;
                default:
                    break;
            }

            // A flagactivity of 1 starts the activity in a new, cleared task, 0 starts it in a new
            // task, and any other value leaves the intent's flags unchanged.
            if (xgNotification.getFlagactivity() == 1) {
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else if (xgNotification.getFlagactivity() == 0) {
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            pendingIntent = PendingIntent.getActivity(context,
                    (int) SystemClock.uptimeMillis(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setTicker(xgNotification.getContent());
        // build() runs before the ongoing and alert settings below, so for this post they take
        // effect only through the flags and defaults written on notify. The builder's ongoing
        // setting matters only when IconLoadCallback rebuilds.
        Notification notify = builder.build();

        // A clear value of 0 keeps the notification until code cancels it; any other value lets
        // the user swipe it away.
        if (xgNotification.getClear() == 0) {
            builder.setOngoing(true);
            notify.flags |= Notification.FLAG_NO_CLEAR;
        } else {
            builder.setOngoing(false);
        }

        // alerttype is read as up to three position flags: char 0 for sound, char 1 for vibration,
        // char 2 for lights, each on when it is 1. For example, 101 gives sound and lights, while
        // a one-char 1 gives sound only, because startsWith with an offset past the end returns
        // false.
        if (!TextUtils.isEmpty(xgNotification.getAlerttype()) && xgNotification.getAlerttype().startsWith("1")) {
            notify.defaults |= Notification.DEFAULT_SOUND;
        }
        if (!TextUtils.isEmpty(xgNotification.getAlerttype()) && xgNotification.getAlerttype().startsWith("1", 1)) {
            notify.defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (!TextUtils.isEmpty(xgNotification.getAlerttype()) && xgNotification.getAlerttype().startsWith("1", 2)) {
            notify.defaults |= Notification.DEFAULT_LIGHTS;
        }
        nm.notify(xgNotification.getId(), notify);
    }


    public static void loadNotificationIcon(Context context,NotificationManager nm,final NotificationCompat.Builder builder, final XGNotification xgNotification) {
        // An empty icon uses ic_launcher, a name that does not start with http is looked up as a
        // drawable in this package, and anything else is fetched over the network.
        if (TextUtils.isEmpty(xgNotification.getIcon())) {

            int iconId = context.getResources().getIdentifier("ic_launcher",
                    "drawable", "com.syrotec.mz");

            Bitmap bm = BitmapFactory.decodeResource(
                    context.getResources(), iconId);

            builder.setLargeIcon(bm);
        } else if (!TextUtils.isEmpty(xgNotification.getIcon()) && !xgNotification.getIcon().startsWith("http")) {
            int iconId = context.getResources().getIdentifier(xgNotification.getIcon(),
                    "drawable", "com.syrotec.mz");

            Bitmap bm = BitmapFactory.decodeResource(
                    context.getResources(), iconId);
            builder.setLargeIcon(bm);
        } else {
            String url = xgNotification.getIcon();
            // The fetch is asynchronous, so the notification is first posted without this large
            // icon.
            com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
            httpClient.get(url, new IconLoadCallback(builder,nm, xgNotification));
        }
    }
}
