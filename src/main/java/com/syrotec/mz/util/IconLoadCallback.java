/*
 * Receives a downloaded icon for a push notification that NotificationHelper has already posted,
 * and posts that notification again with the image. It keeps the builder, manager and message
 * record from posting time, so the rebuilt notification uses the same id and replaces the first
 * one.
 */
package com.syrotec.mz.util;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.XGNotification;

import org.apache.http.Header;

final class IconLoadCallback extends BinaryHttpResponseHandler {

    final NotificationCompat.Builder builder;
    final NotificationManager manager;
    final XGNotification notification;

    IconLoadCallback(final NotificationCompat.Builder builder, final NotificationManager manager,final XGNotification notification) {
        this.builder = builder;
        this.manager = manager;
        this.notification = notification;
    }

    @Override
    public void onSuccess(int statusCode,Header[] headers,byte[] responseBody) {
        // Only status 200 counts; any other success code leaves the posted notification as it was.
        if(statusCode == 200)
        {
            BitmapFactory factory = new BitmapFactory();
            Bitmap bm = factory.decodeByteArray(responseBody,0,responseBody.length);
            builder.setLargeIcon(bm);
            // Rebuilding from the builder keeps settings made on the builder, such as ongoing, but
            // not the defaults or flags written directly on the first Notification object.
            manager.notify(notification.getId(), builder.build());
        }

    }

    @Override
    public void onFailure(int statusCode,Header[] headers,byte[] responseBody,Throwable error) {
        // On failure the builder is only changed, not posted again, so the shown notification
        // keeps its first look.
        builder.setSmallIcon(R.drawable.logo36);
    }
}
