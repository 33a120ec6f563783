/*
 * Runnable that passes the owning CompressManager's media list to its callback with an empty
 * result string, and does nothing when no callback is set.
 */
package app.upload.compress;

/**
 * Description:CompressTask 通知压缩结果<br/>
 */
public class CompressTask implements Runnable {

    public final CompressManager owner;

    public CompressTask(CompressManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        CompressCallback callback = owner.callback;

        if (callback != null) {

            callback.onCompressed(owner.mediaList, "");
        }
    }
}
