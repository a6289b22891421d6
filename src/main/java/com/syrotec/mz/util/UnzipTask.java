/*
 * Extracts every entry of a zip file under a target directory on an AsyncTask background thread,
 * then optionally deletes the archive.
 */
package com.syrotec.mz.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压zip文件到目标目录，可选择解压后删除zip文件
 */
public class UnzipTask extends AsyncTask<Void, Void, Void> {
	private final String zipPath;
	private final String destDir;
	private final boolean deleteZip;

	public UnzipTask(String zipPath, String destDir, boolean deleteZip) {
		this.zipPath = zipPath;
		this.destDir = destDir;
		this.deleteZip = deleteZip;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
			try {
				byte[] buffer = new byte[8192];
				ZipEntry entry;
				// One 8 KB buffer is reused for every entry. zip.read returns -1 at the end of the
				// current entry, which ends the copy loop.
				while ((entry = zip.getNextEntry()) != null) {
					File target = new File(destDir, entry.getName());
					if (entry.isDirectory()) {
						target.mkdirs();
						continue;
					}
					target.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(target);
					try {
						int n;
						while ((n = zip.read(buffer)) > 0) {
							out.write(buffer, 0, n);
						}
					} finally {
						out.close();
					}
				}
			} finally {
				zip.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This also runs after an IOException, so the zip is deleted and any files already written
		// remain.
		if (deleteZip) {
			new File(zipPath).delete();
		}
		return null;
	}
}
