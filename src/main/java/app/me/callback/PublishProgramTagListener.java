/*
 * Holds the publishing activity as a time-selection listener for the program time dialog; only a
 * constructor is declared here.
 */
package app.me.callback;

import app.ui.dialog.ProgramTimeSelectDialog;

import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class PublishProgramTagListener implements ProgramTimeSelectDialog.ProgramTimeListener {
    public final PublishProgramActivity activity;

    public PublishProgramTagListener(PublishProgramActivity activity) {
        this.activity = activity;
    }
}
