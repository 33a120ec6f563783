/*
 * Task that removes the fragment's selected row from the program adapter and tells the list about
 * that one removal.
 */
package app.me.callback;

//scroll list item delete tasks
public class RemoveItemRunnable implements Runnable {

    public final MyProgramFragment presenter;

    public RemoveItemRunnable(MyProgramFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // A negative selected position skips the removal entirely.
        if (MyProgramFragment.getSelectedPosition(presenter) >= 0) {//delete radio item
            MyProgramFragment.getAdapter(presenter).removeItem(MyProgramFragment.getSelectedPosition(presenter));
            MyProgramFragment.getAdapter(presenter).notifyItemRemoved(MyProgramFragment.getSelectedPosition(presenter));
        }
    }
}
