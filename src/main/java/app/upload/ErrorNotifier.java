/*
 * Runnable that a single upload task posts to the main thread to pass one failure's error kind and
 * message to the request's callback.
 */
package app.upload;

public class ErrorNotifier implements Runnable
{
    private final Uploader.UploadRequest request;
    private final UploadError error;
    private final String msg;

    public ErrorNotifier(Uploader.SingleUploadTask task, Uploader.UploadRequest request, UploadError error, String msg)
    {
        this.request = request;
        this.error = error;
        this.msg = msg;
    }

    @Override
    public void run()
    {
        request.callback.onError(error, msg);
    }
}
