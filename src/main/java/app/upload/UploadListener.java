package app.upload;

/**
 * Empty marker; the batch notifiers cast it to ComplaintUploadCallback.
 */
public interface UploadListener
{
}
