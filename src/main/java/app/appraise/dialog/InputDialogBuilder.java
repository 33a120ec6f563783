/*
 * Dialog builder whose content is an inflated input layout. Once the dialog has created its
 * content, inputField points at the layout's text field, so callers can read what was typed.
 */
package app.appraise.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.milavia.coverface.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

public class InputDialogBuilder extends QMUIDialogBuilder {

    public InputDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Public and mutable, so a caller can swap the layout before the content is created. Any
     * replacement must contain R.id.input_field, or inputField ends up null.
     */
    public int layoutRes = R.layout.complain_input_dialog;
    public EditText inputField;

    @Nullable
    @Override
    public View onCreateContent(QMUIDialog handle, QMUIDialogView dialogContainer, Context context) {
        LayoutInflater inflater=LayoutInflater.from(context);
        View view;
        // With attachToRoot false, the container only supplies layout params and the view is
        // returned unattached for the dialog to place.
        view= inflater.inflate(layoutRes,dialogContainer,false);
        inputField = view.findViewById(R.id.input_field);
        return view;
    }
}
