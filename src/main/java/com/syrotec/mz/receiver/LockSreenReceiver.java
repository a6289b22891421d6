/*
 * When boot completes, reads the stored user JSON and deserializes it into a UserInfo. For a user
 * with a non-null userid, it disables the system keyguard, opens the custom lock screen activity
 * and starts the weather service. If deserialization throws, the freshly constructed UserInfo is
 * what gets checked.
 */
package com.syrotec.mz.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrotec.mz.ApplicationController;
import com.syrotec.mz.pojo.UserInfo;
import com.syrotec.mz.service.WeatherService;
import com.syrotec.mz.util.AppUtils;
import com.syrotec.mz.view.activity.LockScreenActivity;

import java.io.IOException;

public class LockSreenReceiver extends BroadcastReceiver {
	private KeyguardManager keyguardManager;  
	private KeyguardManager.KeyguardLock keyguardLock; 

	@Override
	public void onReceive(Context context, Intent intent) {		
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			// show lock screen
			String userJson = ApplicationController.getUserInfoJson(context);
			
			UserInfo userInfo = new UserInfo();
			try {
				userInfo = (UserInfo) AppUtils.deserialize(userJson, userInfo);
			} catch (IOException e) {
			} catch (ClassNotFoundException e) {
			}
			
			// 判断用户信息(是否已注册)
			if (userInfo.getUserid() != null) {
				showLockScreen(context);
				
				startWeatherService(context);				
			} 
			
		}
	}

	private void showLockScreen(Context context) {		
		Intent lockScreen = new Intent(context, LockScreenActivity.class);
		// NEW_TASK is required to start an activity from a receiver's non-activity context.
		// REORDER_TO_FRONT brings an existing lock screen instance forward instead of stacking a
		// new one.
		lockScreen.setFlags(
		Intent.FLAG_ACTIVITY_NEW_TASK);
		lockScreen.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);  

		keyguardManager =(KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);  

		keyguardLock = keyguardManager.newKeyguardLock(""); 

		// The keyguard is disabled before startActivity so the custom lock screen is not hidden
		// behind the system one.
		keyguardLock.disableKeyguard(); 

		context.startActivity(lockScreen);  
	}

	private void startWeatherService(Context context) {
		// start WeatherService
		Intent weatherService = new Intent(context, WeatherService.class);
		context.startService(weatherService);
	}



}
