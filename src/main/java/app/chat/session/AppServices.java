package app.chat.session;

import android.content.Context;

import app.model.LocationInfo;
import app.model.PhoneInfo;
import app.model.User;

/**
 * Holds one User, PhoneInfo and LocationInfo for the process. The code reaches each under several
 * names (user, currentUser and myInfo are store; phoneInfo is network; locationInfo is settings):
 * they are the same objects, which are only ever changed in place.
 */
public class AppServices {

    public static volatile AppServices instance;

    public User store;
    public User user;
    public User currentUser;
    public User myInfo;
    public PhoneInfo network;
    public PhoneInfo phoneInfo;
    public LocationInfo settings;
    public LocationInfo locationInfo;

    /**
     * Fills all three fields, so none of them starts as null.
     */
    public AppServices() {
        this.store = this.user = this.currentUser = this.myInfo = new User();
        this.network = this.phoneInfo = new PhoneInfo();
        this.settings = this.locationInfo = new LocationInfo();
    }

    /**
     * Reads the stored settings: the agreement flag.
     */
    public void init(Context context) {
        AppConfig.getInstance().loadAgreement(context);
    }

    public static AppServices getInstance() {
        if (instance == null) {
            synchronized (AppServices.class) {
                if (instance == null) {
                    instance = new AppServices();
                }
            }
        }
        return instance;
    }

}
