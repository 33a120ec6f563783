/*
 * Holds process-wide IM session state in static fields: a launch flag, the status-bar notification
 * config, the logged-in account and a Context. Every caller shares the same values, which are read
 * and written through static accessors.
 */
package app.chat.im;

import android.content.Context;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.milavia.coverface.annotation.NetData;

@NetData
public class AppSessionState {

    public static boolean mainTaskLaunching;

    public static StatusBarNotificationConfig notificationConfig;

    public static String account;

    public static Context context;

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        AppSessionState.mainTaskLaunching = mainTaskLaunching;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return AppSessionState.notificationConfig;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig notificationConfig) {
        AppSessionState.notificationConfig = notificationConfig;
    }

    public static void setAccount(String account) {
        AppSessionState.account = account;
    }

    /**
     * Only the account is reset; the launch flag, notification config and context keep their
     * values.
     */
    public static void clear() {
        AppSessionState.account = null;
    }

    public static String getAccount() {
        return account;
    }

    public static void setContext(Context context) {
        // Stores the application context rather than the one passed in, so an Activity is not
        // retained; a null argument throws.
        AppSessionState.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return AppSessionState.context;
    }

}
