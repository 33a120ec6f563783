package app.upload;

public class UploadCompleteNotifier implements Runnable
{
    private final Uploader.BatchUploadTask task;


    public UploadCompleteNotifier(Uploader.BatchUploadTask task)
    {
        this.task = task;
    }

    /**
     * Posted once, only after every request in the batch succeeded.
     */
    @Override
    public void run()
    {
        task.getListener().submitComplaint();
    }
}
