/*
 * Holds the publishing activity as a date-selection listener for the date picker dialog; only a
 * constructor is declared.
 */
package app.me.callback;

import app.ui.dialog.DatePickerDialog;

import com.milavia.coverface.main.me.ui.PublishProgramActivity;

public class PublishProgramStepListener implements DatePickerDialog.DateSelectListener {
    public final PublishProgramActivity activity;

    public PublishProgramStepListener(PublishProgramActivity activity) {
        this.activity = activity;
    }
}
