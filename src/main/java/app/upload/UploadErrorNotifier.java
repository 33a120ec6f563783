package app.upload;

import app.appraise.dialog.ComplaintUploadCallback;

import com.milavia.coverface.main.park.ui.ComplainActivity;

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
        // Runs on the main thread after the first failure of a batch. The listener must be a
        // ComplaintUploadCallback; its activity is handed to ComplainActivity.onUploadFailed.
        UploadListener listener = task.getListener();
        ComplaintUploadCallback complaintUploadCallback = (ComplaintUploadCallback) listener;
        ComplainActivity.onUploadFailed(complaintUploadCallback.activity);
    }
}
