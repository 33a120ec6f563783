/*
 * Downloads one file over HTTP on a background thread, resuming from the bytes already on disk,
 * and reports each stage back to the main thread as posted Runnables. Callers create a request
 * with newRequest, fill in url, storeFile and tag, then call start on the main thread, which
 * checks them and launches a DownloadThread. The thread prepares the file, sends a ranged GET and
 * writes the body at the resume offset. Along the way it posts ShowDownloadingTask, ProgressTask,
 * CompleteTask or DownloadErrorTask. Posts are dropped unless the lifecycle owner is at least
 * STARTED, and destroying the owner sets the worker's cancel flag.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    public DownloadRequest request;
    public DownloadThread worker;
    public Handler handler;
    public LifecycleOwner lifecycleOwner;

    public Downloader(@NonNull LifecycleOwner lifecycleOwner) {
        // Bound to the main looper so every posted task runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // 页面销毁时停止下载
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Cancelling only sets a flag, so the thread stops after its current read
                    // returns, not immediately.
                    if (worker != null && worker.isAlive()) {
                        worker.cancel();
                    }
                }
            }
        });
    }

    /**
     * Each call replaces the stored request, so start always uses the most recently created one.
     */
    public DownloadRequest newRequest() {
        request = new DownloadRequest();
        return request;
    }

    public void start() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Download must start in main Thread");
        }
        if (request == null) {
            throw new IllegalStateException("must call Downloader# buildRequst");
        }
        if (TextUtils.isEmpty(request.url)) {
            throw new IllegalStateException("must call Downloader# buildRequst # setUrl");
        }
        if (request.storeFile == null) {
            throw new IllegalStateException("must call Downloader# buildRequst # setStoreFile");
        }
        // Each start builds a new thread and overwrites worker, so the destroy observer cancels
        // only the latest thread.
        worker = new DownloadThread(request, handler, lifecycleOwner);
        worker.start();
    }

    public class DownloadRequest {
        //下载地址
        public String url;
        //存储文件
        public File storeFile;

        //下载时候的等等信息
        public DownloadTag tag;
    }

    public class DownloadThread extends Thread {
        public DownloadRequest request;
        /**
         * Written by cancel on the main thread and read by the copy loop on this thread, hence
         * volatile.
         */
        public volatile boolean cancelled;
        /**
         * Byte offset to resume from: the existing file length, or 0 for a new file or a full
         * (200) response.
         */
        public long downloadedBytes;
        public Handler handler;
        public LifecycleOwner lifecycleOwner;

        public DownloadThread(DownloadRequest request, Handler handler, LifecycleOwner lifecycleOwner) {
            this.lifecycleOwner = lifecycleOwner;
            this.request = request;
            this.handler = handler;
            cancelled = false;
            downloadedBytes = 0L;
        }

        /**
         * 准备下载文件
         * @return 是否准备成功
         * @throws IOException
         */
        public boolean prepareFile() throws IOException {

            // A missing file is created empty, with its parent directories, and the offset stays
            // 0. An existing file sets the offset to its length, e.g. a 1,500-byte partial file
            // leads to a request for bytes=1500-. The method returns false only when createNewFile
            // does.
            File storeFile = request.storeFile;
            if (!storeFile.exists()) {
                storeFile.getParentFile().mkdirs();
                if (!storeFile.createNewFile()) {
                    return false;
                }
            } else {
                downloadedBytes = storeFile.length();
            }
            //通知界面显示正在下载
            postToMain(new ShowDownloadingTask(this));
            return true;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            BufferedInputStream bis = null;
            RandomAccessFile raf = null;
            try {
                if (!prepareFile()) {
                    postError("");
                    return;
                }
                URL realUrl = new URL(request.url);
                conn = (HttpURLConnection) realUrl.openConnection();
                conn.setInstanceFollowRedirects(true);
                conn.setConnectTimeout(30_000);
                conn.setReadTimeout(30_000);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setUseCaches(false);
                // With an offset of 0 this asks for bytes=0-, which is the whole file.
                conn.setRequestProperty("Range", String.format("bytes=%d-", downloadedBytes));
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.connect();
                int responseCode = conn.getResponseCode();
                //重新下载
                if (responseCode == 416) {
                    request.storeFile.delete();
                    postError("sava file error");
                    return;
                }
                //判断是否下载成功
                if (responseCode != 200 && responseCode != 206) {
                    postError("download error,response code:" + responseCode);
                    return;
                }
                //服务器返回完整内容时从头写入
                if (responseCode == 200) {
                    downloadedBytes = 0L;
                    request.storeFile.delete();
                }
                //文件全长
                long total = conn.getContentLength() + downloadedBytes;
                long downloaded = downloadedBytes;
                int len;
                byte[] buffer = new byte[2048];
                bis = new BufferedInputStream(conn.getInputStream());
                // Mode "rwd" writes each chunk's content through to storage; seeking to the offset
                // appends after the existing partial data.
                raf = new RandomAccessFile(request.storeFile, "rwd");
                raf.seek(downloadedBytes);
                int percent = 0;
                // The flag is checked before each read. A cancelled run ends with downloaded below
                // total, so it posts neither completion nor error and keeps the partial file for a
                // later resume.
                while ((!cancelled) && ((len = bis.read(buffer)) != -1)) {
                    raf.write(buffer, 0, len);
                    downloaded += len;
                    // The percentage is computed in long arithmetic and posted only when the whole
                    // number grows, e.g. 1,700 of 10,000 gives 17, so there is at most one post
                    // per percent.
                    int p = (int) (downloaded * 100 / total);
                    if (p > percent) {
                        percent = p;
                        postToMain(new ProgressTask(DownloadThread.this, percent));
                    }
                }
                if (downloaded == total) {
                    String path = request.storeFile.getPath();
                    postToMain(new CompleteTask(DownloadThread.this, path));
                }
            } catch (Exception e) {
                String msg = "Download occer exception:" + e.toString();
                postError(e.toString());
            } finally {
                try {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                    if (raf != null) {
                        raf.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void cancel() {
            this.cancelled = true;
        }

        // 仅在页面至少处于 STARTED 状态时才投递到主线程
        public void postToMain(Runnable runnable) {
            final LifecycleOwner owner = DownloadThread.this.lifecycleOwner;
            // Tasks posted while the page is below STARTED are discarded, not queued, so progress,
            // completion or error results from that time are lost.
            if (owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                handler.post(runnable);
            }
        }

        public final void postError(final String message) {
            postToMain(new DownloadErrorTask(this, message));
        }
    }
}
