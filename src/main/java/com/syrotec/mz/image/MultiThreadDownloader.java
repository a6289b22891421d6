/*
 * Downloads one file as threadCount byte ranges in parallel, each into its own part file in the
 * cache directory, then joins the parts into targetFile. start splits totalSize into ranges and
 * sends one ranged GET for each range that still has bytes missing. Each PartDownloadHandler calls
 * back into notifyProgress, checkComplete or onFailure. Progress is measured from part file sizes
 * on disk, so parts left from an earlier run count and are resumed. On each update, finish or
 * failure the code sets the task status, saves it through AppDao and broadcasts the
 * DownloadTaskInfo.
 */
package com.syrotec.mz.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrotec.mz.dao.AppDao;
import com.syrotec.mz.pojo.DownloadTaskInfo;
import com.syrotec.mz.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class MultiThreadDownloader {
    private DownloadTaskInfo taskInfo;
    private File targetFile;
    private long totalSize;
    private int threadCount;
    /**
     * Ceiling of totalSize / threadCount; every range except the last has this length.
     */
    private long partLength;
    /**
     * Holds every part file in index order, including parts that got no request, so byte sums and
     * merging cover all of them.
     */
    private ArrayList<File> partFiles = new ArrayList<File>();
    /**
     * Holds only the handlers whose requests were sent; cancelParts walks this list.
     */
    private ArrayList<FileDownloadHandler> partHandlers = new ArrayList<FileDownloadHandler>();
    private Context context;
    private String url;

    public MultiThreadDownloader(File targetFile, int threadCount, Context context, DownloadTaskInfo taskInfo) {
        this.url = taskInfo.getApkUrl();
        this.targetFile = targetFile;
        this.threadCount = threadCount;
        this.context = context;
        this.taskInfo = taskInfo;
        this.totalSize = taskInfo.getTotalSize();
    }

    /**
     * computePartLength must run first, because createParts builds the ranges from partLength.
     */
    public void start() {
        computePartLength();
        createParts();
    }

    /**
     * Rounds up; for example, totalSize 10 and threadCount 3 give (10 + 2) / 3 = 4.
     */
    private void computePartLength() {
        //文件大小为0,分片长度也会为0
        partLength = (totalSize + threadCount - 1) / threadCount;
    }

    private void createParts() {
        for (int i = 0; i < threadCount; i++) {
            String destDir = context.getCacheDir().getAbsolutePath();
            File partFile = new File(context.getCacheDir(), targetFile.getName() + ".temp" + i);
            partFiles.add(partFile);

            //断点续传
            long rangeStart = i * partLength + partFile.length();
            // With totalSize 10, 3 threads and partLength 4, the ranges are 0-3, 4-7 and 8-9 (the
            // last is clamped to totalSize - 1). If part 1 already holds 2 bytes, its request
            // starts at 6.
            long rangeEnd = i * partLength + partLength - 1;
            if (i == threadCount - 1) {
                //最后一个分片
                rangeEnd = totalSize - 1;
            }

            System.out.println(i + ":" + rangeStart + "-" + rangeEnd);
            // A part that already holds its whole range gets no request.
            if (rangeStart <= rangeEnd) {
                FileDownloadHandler handler = new PartDownloadHandler(this, partFile);
                partHandlers.add(handler);
                // Each part uses its own client, so its Range header applies only to that request.
                com.loopj.android.http.AsyncHttpClient downloader = new com.loopj.android.http.AsyncHttpClient();
                downloader.addHeader("Range", "bytes=" + rangeStart + "-" + rangeEnd);
                downloader.get(url, handler);
            }
        }
    }

    private long downloadedBytes() {
        long downloadedBytes = 0;
        for (File file : partFiles) {
            downloadedBytes += file.length();
        }
        return downloadedBytes;
    }

    final void notifyProgress() {
        // Summing file lengths includes bytes written in earlier runs.
        long downloadedBytes = downloadedBytes();
        // Nothing is saved or broadcast until some bytes exist.
        if (downloadedBytes != 0) {
            taskInfo.setBytesWritten(downloadedBytes);
            taskInfo.setTotalSize(totalSize);
            sendUpdateBroadcast();
        }
    }

    /**
     * Runs whenever any part finishes. Merging and the finished broadcast happen only when all
     * parts together hold exactly totalSize bytes; a failed merge pauses the task instead.
     */
    final void checkComplete() {
        long downloadedBytes = downloadedBytes();
        //totalSize有可能为0
        if (downloadedBytes == totalSize) {
            if (mergeParts()) {
                sendFinishedBroadcast();
            } else {
                onFailure();
            }
        }
    }

    private void sendUpdateBroadcast() {
        // The status is set and saved before the broadcast is sent.
        markDownloading(taskInfo);
        saveTaskInfo(context, taskInfo);
        Intent intent = new Intent("com.syrotec.mz.service.DownloadService.UPDATE");
        Bundle bundle = new Bundle();
        bundle.putSerializable("DownloadTaskInfo", taskInfo);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    private void sendFinishedBroadcast() {
        markFinished(taskInfo);
        saveTaskInfo(context, taskInfo);
        Intent intent = new Intent("com.syrotec.mz.service.DownloadService.FINISHED");
        Bundle bundle = new Bundle();
        bundle.putSerializable("DownloadTaskInfo", taskInfo);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
        //发广播后启动安装
        AppUtils.startTaskByName(context, targetFile.getPath());
    }

    /**
     * Opens a fresh AppDao for each save and closes it right after.
     */
    public static void saveTaskInfo(final Context context, final DownloadTaskInfo info) {
        AppDao dao = new AppDao(context);
        dao.updateDownloadTaskStatus(info);
        dao.closeDatabase();
    }

    /**
     * Called after a part failure or a failed merge; the task is saved with the status markPaused
     * sets, and the part files stay on disk.
     */
    final void onFailure() {
        markPaused(taskInfo);
        saveTaskInfo(context, taskInfo);
        Intent intent = new Intent("com.syrotec.mz.service.DownloadService.FAILURE");
        Bundle bundle = new Bundle();
        bundle.putSerializable("DownloadTaskInfo", taskInfo);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

    /**
     * Copies parts in list order, which is range order, and deletes each part once it has been
     * copied. An IOException ends the loop, leaves the remaining parts on disk and returns false.
     */
    private boolean mergeParts() {
        FileChannel dest = null;
        try {
            // Opening without append truncates the target, so each merge starts from an empty
            // file.
            dest = new FileOutputStream(targetFile).getChannel();
            for (File file : partFiles) {
                FileChannel source = new FileInputStream(file).getChannel();
                ByteBuffer buffer = ByteBuffer.allocate(1024 * 8);
                while (source.read(buffer) != -1) {
                    //切换buffer读写模式
                    buffer.flip();
                    dest.write(buffer);
                    //清空buffer
                    buffer.clear();
                }
                source.close();
                file.delete();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException ioe) {
                }
            }
        }
    }

    final void cancelParts() {
        // Sets each sent handler's cancel flag, so its read loop stops before the next chunk is
        // written.
        for (FileDownloadHandler handler : partHandlers) {
            handler.cancel();
        }
    }

    /**
     * The three mark methods are the only places here that write a status, each as a raw integer.
     */
    private void markPaused(DownloadTaskInfo info) {
        info.setStatus(2);
    }

    private void markFinished(DownloadTaskInfo info) {
        info.setStatus(3);
    }

    private void markDownloading(DownloadTaskInfo info) {
        info.setStatus(1);
    }
}
