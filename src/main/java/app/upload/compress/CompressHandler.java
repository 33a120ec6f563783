/*
 * Compresses each oversized item of the owning CompressManager's media list, on the looper this
 * handler is bound to, when a message with what 2049 arrives. Each file is measured, passed to the
 * manager's compressor when it is over the limit, and the resulting path is written back onto the
 * LocalMedia that UploadHelper later uploads. After the loop, task.clear() runs.
 */
package app.upload.compress;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.chat.util.Logger;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Description:CompressHandler 压缩图片任务<br/>
 */
public class CompressHandler extends Handler {

    public final CompressManager task;

    public CompressHandler(CompressManager task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message message) {
        // 2049: start compressing
        if (message.what == 2049) {
            // A null or empty list returns early, and in that case task.clear() is not called.
            if (task.mediaList == null || task.mediaList.size() == 0) {
                return;
            }

            Logger.logError(task.tag, "start to compress--->image");

            String path;

            for (LocalMedia media : task.mediaList) {

                try {
                    File sourceFile = new File(media.getPath());

                    // The limit is in kilobytes. For example, with maxSizeKb 200 only files longer
                    // than 204800 bytes are compressed, and smaller ones keep their current path
                    // and flag.
                    if (sourceFile.length() > 1024 * task.maxSizeKb) {

                        path = task.compressor.compress(sourceFile).getPath();

                        // remote paths are not treated as compressed
                        if (path != null && path.startsWith("http")) {

                            media.setCompressPath("");
                            continue;
                        }

                        media.setCompressed(true);
                        media.setCompressPath(path);

                        // On API 29 the compressed path is also stored as the Android Q path,
                        // because UploadHelper uploads that path on that version.
                        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q){

                            media.setAndroidQToPath(path);
                        }
                    }
                } catch (IOException e) {

                    // A failing item only prints its stack trace and stays unmarked, and the loop
                    // goes on with the remaining items.
                    e.printStackTrace();
                }
            }

            // Runs once after every item has been tried, including items that failed.
            task.clear();
        }
    }
}
