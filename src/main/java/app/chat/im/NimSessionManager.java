package app.chat.im;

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
    }
}
