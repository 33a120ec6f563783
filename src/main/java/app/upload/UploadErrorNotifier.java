/*
 * Holds one failed batch request with its error kind and message; when run, it hands them to the
 * listener that the batch task returns from getListener at that moment.
 */
package app.upload;

public class UploadErrorNotifier implements Runnable
{
    private final Uploader.BatchUploadTask task;
    private final Uploader.UploadRequest request;
    private final UploadError error;
    private final String msg;


    public UploadErrorNotifier(Uploader.BatchUploadTask task, Uploader.UploadRequest request, UploadError error, String msg)
    {
        this.task = task;
        this.request = request;
        this.error = error;
        this.msg = msg;
    }

    @Override
    public void run()
    {
        // Runs on the main thread after the first failure of a batch.
        task.getListener().onItemError(request, error, msg);
    }
}
