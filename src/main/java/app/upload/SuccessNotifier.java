/*
 * Runnable that a single upload task posts to the main thread to hand the final file URL to the
 * request's callback.
 */
package app.upload;

public class SuccessNotifier implements Runnable
{
    private final Uploader.UploadRequest request;
    private final String url;

    public SuccessNotifier(Uploader.SingleUploadTask task, Uploader.UploadRequest request, String url)
    {
        this.request = request;
        this.url = url;
    }

    @Override
    public void run()
    {
        request.callback.onSuccess(url);
    }
}
