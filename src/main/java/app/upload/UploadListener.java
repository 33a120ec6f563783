package app.upload;

/**
 * Told about a batch upload on the main thread: each finished file, the first failure (the batch
 * stops there), and the end once every file succeeded.
 */
public interface UploadListener
{
    void onItemSuccess(Uploader.UploadRequest request, String url);

    void onItemError(Uploader.UploadRequest request, UploadError error, String msg);

    void submitComplaint();
}
