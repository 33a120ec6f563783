package app.upload;

public interface UploadCallback
{
    /**
     * invoke on main thread
     */
    void onStart();

    /**
     * Also runs on the main thread, posted through the main-looper handler.
     */
    void onSuccess(String finalUrl);

    /**
     * invoke on main thread
     */
    void onError(UploadError error, String msg);
}
