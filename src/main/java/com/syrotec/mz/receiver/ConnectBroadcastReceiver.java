/*
 * Logs the action of every broadcast it receives and, if the connectivity manager reports an
 * active network, restarts the app's services through AppUtils. Exceptions from these calls are
 * printed and swallowed, so they do not escape onReceive.
 */
package com.syrotec.mz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.syrotec.mz.util.AppUtils;

/**
 * BroadcastReceiver 监听网络变化
 */
public class ConnectBroadcastReceiver extends BroadcastReceiver {


	/**
	 * 有可用网络连接时启动服务
	 */	
	@Override
	public void onReceive(final Context context, Intent intent) {
		Log.d(ConnectBroadcastReceiver.class.getSimpleName(), "action: " + intent.getAction());

		// 获取手机的连接服务管理器，这里是连接管理器类
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			// getActiveNetworkInfo() returns null when no network is up, so services start only
			// once a connection exists.
			if(cm!=null&&cm.getActiveNetworkInfo()!=null){  
				AppUtils.startServicesOnRestart(context);
			}  
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
		}
	} 
}
