/*
 * Holds a reference to the publishing activity for the program-type dialog; it declares nothing
 * beyond its constructor.
 */
package app.me.callback;

import app.ui.dialog.ProgramTypeSelectDialog;

import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class PublishProgramDialogListener implements ProgramTypeSelectDialog.ProgramTypeListener {
    public final PublishProgramActivity activity;

    public PublishProgramDialogListener(PublishProgramActivity activity) {
        this.activity = activity;
    }
}
