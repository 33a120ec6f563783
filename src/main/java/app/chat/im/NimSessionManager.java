package app.chat.im;

import com.milavia.coverface.module.NimMessageService;

/**
 * Sets up the IM session side once per process (main process only).
 */
public class NimSessionManager {

    public static NimSessionManager instance;

    public static NimSessionManager getInstance() {
        if (instance == null) {
            instance = new NimSessionManager();
        }
        return instance;
    }

    /**
     * Registers the attachment parser and the message observers.
     */
    public void init() {
        NimMessageManager.getInstance().init();
        // The background message service hears each received message and handles it in its own start.
        NimMessageManager.getInstance().registerReceiveMessageObserver(new NimMessageService(), true);
    }
}
