/*
 * Shows a bottom sheet with two options and a cancel row, and passes the picked option to a
 * callback object. onCreate binds the views and makes this dialog their click handler. onClick
 * casts the listener to OpenRedEnvelopePhotoCallback and calls onOption with 1 or 2 before
 * dismissing, while cancel only dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.me.callback.OpenRedEnvelopePhotoCallback;

import com.milavia.coverface.R;

public class ActionSheetDialog extends BottomDialog implements View.OnClickListener {

    public TextView firstOption;
    public TextView secondOption;
    public TextView cancelView;

    /**
     * Any non-null value must be an OpenRedEnvelopePhotoCallback, because onClick casts it. Any
     * other ActionSheetListener throws ClassCastException when an option is tapped.
     */
    public ActionSheetListener listener;

    public ActionSheetDialog(Context context) {
        super(context);
    }

    /**
     * Declares no methods and serves only as the field type; the actual calls go through the cast
     * in onClick.
     */
    public interface ActionSheetListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action_sheet_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_sheet_option_first:
                if(listener != null){
                    ((OpenRedEnvelopePhotoCallback)listener).onOption(1);
                }
                dismiss();
                break;
            case R.id.text_sheet_option_second:
                if(listener != null){
                    ((OpenRedEnvelopePhotoCallback)listener).onOption(2);
                }
                dismiss();
                break;
            case R.id.text_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstOption = findViewById(R.id.text_sheet_option_first);
        secondOption = findViewById(R.id.text_sheet_option_second);
        cancelView = findViewById(R.id.text_cancel);

        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
}
