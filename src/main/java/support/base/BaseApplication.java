package support.base;

import android.app.Application;

/**
 * Application base of MainApplication.
 */
public abstract class BaseApplication extends Application {
}
