/*
 * Callback reporting either an account result with an int marker or an error message.
 */
package app.social.request;

public interface SocialAccountListener {
    void onAccountResult(int resultMarker, SocialAccountBean accountBean);

    void onAccountError(String msg);
}
