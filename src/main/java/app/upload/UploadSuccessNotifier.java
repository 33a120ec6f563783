package app.upload;

import app.appraise.dialog.ComplaintUploadCallback;

public class UploadSuccessNotifier implements Runnable
{
    private final Uploader.BatchUploadTask task;
    private final Uploader.UploadRequest request;
    private final String url;


    public UploadSuccessNotifier(Uploader.BatchUploadTask task, Uploader.UploadRequest request, String url)
    {
        this.task = task;
        this.request = request;
        this.url = url;
    }

    /**
     * Runs on the main thread for each finished file of a batch. The listener must be a
     * ComplaintUploadCallback or the cast throws.
     */
    @Override
    public void run()
    {
        UploadListener listener = task.getListener();
        ((ComplaintUploadCallback) listener).onUploadSuccess(request, url);
    }
}
