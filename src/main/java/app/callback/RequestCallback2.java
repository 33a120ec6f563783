/*
 * Receives a request's outcome: a result object, an ErrorInfo on failure, or cancellation.
 */
package app.callback;

public interface RequestCallback2 {

    void onSuccess(Object object);

    void onError(ErrorInfo errorInfo);

    void onCancel();
}
