package app.ui.dialog;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window hooks of the Dialog-based dialogs; both default to no change.
 */
public interface ViewDialog {

    default void adjustLayout(WindowManager.LayoutParams lp) {
    }

    default void adjustWindow(Window window) {
    }
}
