/*
 * Task that reloads the fragment's program list through MyProgramFragment.refresh when it runs.
 */
package app.me.callback;

//scroll data refresh tasks
public class RefreshRunnable implements Runnable {

    public final MyProgramFragment presenter;

    public RefreshRunnable(MyProgramFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        MyProgramFragment.refresh(presenter);
    }
}
