/*
 * Downloads a file in a started service. An ACTION_START intent with a "fileInfo" extra starts one
 * DownloadThread unless a download is already running. ACTION_STOP and onDestroy set the volatile
 * isPause flag, which the thread checks after every read. The thread GETs the URL, writes the body
 * to DOWNLOAD_PATH under the FileInfo's file name and broadcasts ACTION_UPDATE with the integer
 * percentage under "finished". On every exit path, the thread's finally block closes its resources
 * and calls stopSelf.
 */
package com.dalbevex.jingtong.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.dalbevex.jingtong.base.domain.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载更新安装包的服务：ACTION_STAERT开始下载，ACTION_STOP停止；
 * 下载进度（百分比）以ACTION_UPDATE广播，键"finished"
 */
public class DownLoadService extends Service {
    /**
     * The path is built once, when the class is first loaded.
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/JingTong/download/";
    /**
     * Senders must use this constant, because the action string's value differs from its name.
     */
    public static final String ACTION_START = "ACTION_STAERT";
    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_UPDATE = "ACTION_UPDATE";

    /**
     * volatile makes a flag written on the main thread visible to the download thread.
     */
    private volatile boolean isPause = false;
    private Thread downloadThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
            if (ACTION_START.equals(intent.getAction()) && fileInfo != null) {
                // A START intent that arrives during a running download is ignored, not queued.
                if (downloadThread == null || !downloadThread.isAlive()) {
                    // Clearing the flag lets a new download run after an earlier stop.
                    isPause = false;
                    downloadThread = new DownloadThread(fileInfo);
                    downloadThread.start();
                }
            } else if (ACTION_STOP.equals(intent.getAction())) {
                // STOP only raises the flag; the thread ends at its next read and leaves the
                // partial file on disk.
                isPause = true;
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        isPause = true;
        super.onDestroy();
    }

    /**
     * 下载线程：把文件写到DOWNLOAD_PATH下，边下载边广播进度
     */
    private class DownloadThread extends Thread {
        private final FileInfo fileInfo;

        DownloadThread(FileInfo fileInfo) {
            this.fileInfo = fileInfo;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream input = null;
            FileOutputStream output = null;
            try {
                conn = (HttpURLConnection) new URL(fileInfo.getUrl()).openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                // A non-200 response returns without any broadcast, but the finally block still
                // runs and calls stopSelf.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                // getContentLength returns -1 when the size is unknown, and progress then stays 0
                // for the whole download.
                long length = conn.getContentLength();
                fileInfo.setLength(length);
                File dir = new File(DOWNLOAD_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // FileOutputStream without append replaces any existing file of the same name.
                output = new FileOutputStream(new File(dir, fileInfo.getFileName()));
                input = conn.getInputStream();
                byte[] buffer = new byte[4096];
                long finished = 0;
                int lastProgress = -1;
                int len;
                while ((len = input.read(buffer)) != -1) {
                    // The flag is checked after a read and before the write, so the chunk just
                    // read is discarded on stop.
                    if (isPause) {
                        return;
                    }
                    output.write(buffer, 0, len);
                    finished += len;
                    // The multiply is done in long, so large files do not overflow; 1,000,000 of
                    // 2,000,000 bytes gives 50.
                    int progress = length > 0 ? (int) (finished * 100 / length) : 0;
                    // Broadcasts go out only when the percentage changes and stays below 100, so
                    // there are at most 100 of them; 100 is sent only after the stream ends.
                    if (progress != lastProgress && progress < 100) {
                        lastProgress = progress;
                        sendProgress(progress);
                    }
                }
                output.flush();
                fileInfo.setFinished(100);
                sendProgress(100);
            } catch (IOException e) {
                // I/O errors are printed only; listeners get no failure broadcast.
                e.printStackTrace();
            } finally {
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) {
                    conn.disconnect();
                }
                // The service stops itself after success, error or a pause alike.
                stopSelf();
            }
        }

        private void sendProgress(int progress) {
            Intent intent = new Intent(ACTION_UPDATE);
            intent.putExtra("finished", progress);
            // sendBroadcast is the enclosing service's method, reached from the inner thread
            // class.
            sendBroadcast(intent);
        }
    }
}
