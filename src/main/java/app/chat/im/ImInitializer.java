package app.chat.im;

/**
 * Whether the IM side is set up: set by NimMessageManager.init and again once another client
 * was kicked off (PostLoginRunnable).
 */
public class ImInitializer {
    public static boolean ready;

    public static void initialize() {
        ready = true;
    }

    public static void setReady(boolean isReady) {
        ready = isReady;
    }
}
