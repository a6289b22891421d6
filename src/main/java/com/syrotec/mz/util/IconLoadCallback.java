package com.syrotec.mz.util;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.aj;

import com.b.a.a.g;
import com.syrotec.mz.R;
import com.syrotec.mz.pojo.XGNotification;

import org.apache.http.Header;

final class IconLoadCallback extends g {

    final aj.d builder;
    final NotificationManager manager;
    final XGNotification notification;

    IconLoadCallback(final aj.d builder, final NotificationManager manager,final XGNotification notification) {
        this.builder = builder;
        this.manager = manager;
        this.notification = notification;
    }

    @Override
    public void a(int statusCode,Header[] headers,byte[] responseBody) {
        if(statusCode == 200)
        {
            BitmapFactory factory = new BitmapFactory();
            Bitmap bm = factory.decodeByteArray(responseBody,0,responseBody.length);
            builder.a(bm);
            manager.notify(notification.getId(), builder.a());
        }

    }

    @Override
    public void a(int statusCode,Header[] headers,byte[] responseBody,Throwable error) {
        builder.a(R.drawable.logo36);
    }
}
