package app.client.core.service.share;

/**
 * Outcome of one share started by ShareHelper.invokeShare.
 */
public interface ShareListener {
    void onShareSuccess(int shareType);

    void onShareError(int shareType, String error);

    void onShareCancel(int shareType, String error);
}
