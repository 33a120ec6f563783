package app.upload;

import app.appraise.dialog.ComplaintUploadCallback;

public class UploadCompleteNotifier implements Runnable
{
    private final Uploader.BatchUploadTask task;


    public UploadCompleteNotifier(Uploader.BatchUploadTask task)
    {
        this.task = task;
    }

    /**
     * Posted once, only after every request in the batch succeeded. The listener must be a
     * ComplaintUploadCallback.
     */
    @Override
    public void run()
    {
        ComplaintUploadCallback listener = (ComplaintUploadCallback) task.getListener();
        listener.submitComplaint();
    }
}
