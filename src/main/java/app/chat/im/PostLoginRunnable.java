/*
 * Sets ImInitializer ready when run; the callback passed to its constructor is ignored.
 */
package app.chat.im;

public class PostLoginRunnable implements Runnable {

    public PostLoginRunnable(OnlineClientCallback onlineClientCallback) {
    }

    @Override
    public void run() {
        ImInitializer.setReady(true);
    }
}
