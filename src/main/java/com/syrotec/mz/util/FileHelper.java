/*
 * Deletes depth-first, because a directory can only be removed once it is empty. The children's
 * results are not returned.
 */
package com.syrotec.mz.util;

import java.io.File;

public final class FileHelper {

	/**
	 * 删除文件；目录连同其中的文件一起删除
	 */
	public static boolean deleteFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		return file.delete();
	}
}
