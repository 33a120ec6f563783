package app.upload;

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
     * Runs on the main thread for each finished file of a batch.
     */
    @Override
    public void run()
    {
        task.getListener().onItemSuccess(request, url);
    }
}
