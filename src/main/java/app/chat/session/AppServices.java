package app.chat.session;

import app.model.LocationInfo;
import app.model.PhoneInfo;
import app.model.User;

/**
 * Holds one User, PhoneInfo and LocationInfo for the process.
 */
public class AppServices {

    public static volatile AppServices instance;

    public User store;
    public PhoneInfo network;
    public LocationInfo settings;

    /**
     * Fills all three fields, so none of them starts as null.
     */
    public AppServices() {
        this.store = new User();
        this.network = new PhoneInfo();
        this.settings = new LocationInfo();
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
