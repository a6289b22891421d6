/*
 * Same install launch as StartTaskThread, adding no behavior of its own.
 */
package com.syrotec.mz.util;

import android.content.Context;

/**
 * 安装下载好的任务APK（路径由调用方给出，同 StartTaskThread）
 */
class StartTaskByNameThread extends StartTaskThread {

	StartTaskByNameThread(String path, Context context) {
		super(path, context);
	}
}
