package app.upload.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Description:CompressManager 压缩选中的图片<br/>
 * compress() hands the list to CompressHandler on a worker thread; CompressTask then reports the
 * same list to the callback on the main thread.
 */
public class CompressManager {

    public String tag = "CompressManager";
    // files up to this size in KB are left as they are
    public int maxSizeKb = 200;
    public List<LocalMedia> mediaList;
    public CompressCallback callback;
    public Compressor compressor;
    public HandlerThread thread;
    public CompressHandler handler;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public CompressManager(CompressConfig config, CompressCallback callback) {
        this.callback = callback;
        this.compressor = new Compressor(config == null ? new CompressConfig() : config);
        thread = new HandlerThread(tag);
        thread.start();
        handler = new CompressHandler(this, thread.getLooper());
    }

    public void compress(List<LocalMedia> list) {
        mediaList = list;
        handler.sendEmptyMessage(2049);
    }

    // called by CompressHandler when every item is done
    public void clear() {
        mainHandler.post(new CompressTask(this));
    }

    public void cancel() {
        release();
    }

    public void release() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        thread.quit();
    }

    /**
     * Scales the image down to width x height (when set) and writes it again in the configured
     * format and quality, into a new temporary file.
     */
    public static class Compressor {

        public CompressConfig config;

        public Compressor(CompressConfig config) {
            this.config = config;
        }

        public File compress(File source) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            options.inSampleSize = 1;
            while ((config.width > 0 && options.outWidth / (options.inSampleSize * 2) >= config.width)
                    || (config.height > 0 && options.outHeight / (options.inSampleSize * 2) >= config.height)) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("can not decode " + source);
            }
            File target = File.createTempFile("compress", "." + config.format.name().toLowerCase());
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(config.format, config.quality, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
