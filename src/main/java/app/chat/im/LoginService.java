/*
 * Contract for an IM login service whose login parameter has type T.
 */
package app.chat.im;

import com.milavia.coverface.annotation.NetData;

@NetData
public interface LoginService<T> {

    void init();

    boolean hasLogin();

    void login(T param, boolean autologin);

    void logout();

    void retryLogin();
}
