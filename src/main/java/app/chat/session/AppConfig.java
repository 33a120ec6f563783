package app.chat.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.dynamic.model.BannerBean;
import app.model.PhoneInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide picker and agreement settings. The fields are public and mutable, so a change made
 * by one caller is seen by every caller.
 */
public class AppConfig {

    public static volatile AppConfig instance;

    public int columnCount = 2;
    public int maxSelectCount = 6;
    public int maxVideoCount = 6;
    public boolean agreementPending = false; // whether the community rules still wait for the user's confirmation
    public boolean showCamera = true;
    public boolean showGif = true;
    public boolean previewEnabled = true;

    public List<BannerBean> selectedMedia = new ArrayList();

    /**
     * The device description sent with requests: the same object as AppServices.network.
     */
    public PhoneInfo phoneInfo = AppServices.getInstance().network;
    /** Seconds a burn-after-reading view is extended by for a VIP / after the real-person check. */
    public int vipExtendSeconds = 6;
    public int faceAuthExtendSeconds = 6;

    /**
     * Double-checked creation. The volatile field lets the unlocked first check see a fully built
     * instance.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored agreement flag. If the key has never been written, the default true leaves
     * agreementPending set to true.
     */
    public void loadAgreement(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("sp_system", Context.MODE_PRIVATE);
        agreementPending = preferences.getBoolean("agreement", true);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public int getMaxVideoCount() {
        return maxVideoCount;
    }

    public void setEnabled(boolean checked) {
    }
}
