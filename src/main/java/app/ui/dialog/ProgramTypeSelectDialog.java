/*
 * Grid of program-type images that writes the chosen type's label and numeric id into the
 * publishing activity on a tap, then closes. bindViews fetches eight image views and registers
 * this dialog for their clicks. onClick maps each view id to a type string and number and passes
 * them to selectType, which reaches the activity through the listener.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import common.util.ApiClient;
import app.me.callback.PublishProgramDialogListener;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;

/**
 * 节目类型选择 dialog
 */
public class ProgramTypeSelectDialog extends BaseDialog2 implements View.OnClickListener {

    public ImageView typeView1;
    public ImageView typeView2;
    public ImageView typeView3;
    public ImageView typeView4;
    public ImageView typeView5;
    public ImageView typeView6;
    public ImageView typeView7;
    public ImageView typeView8;

    public ProgramTypeListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_program_type_select_layout;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        // 95 percent of the screen width; for example, 1080 pixels wide gives 1026.
        lp.width = (int)(displayMetrics.widthPixels * 0.95);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The view numbers do not match the type numbers. view_type_5 gives type 1, view_type_4
        // type 2, view_type_7 type 3, view_type_2 type 4, view_type_1 type 5, view_type_3 type 6
        // and view_type_6 type 7. view_type_8 has no case, so tapping it only closes the dialog.
        switch (v.getId()){
            case R.id.view_type_5:
                selectType(ApiClient.getString(R.string.program_type_1), 1);
                break;
            case R.id.view_type_7:
                selectType(ApiClient.getString(R.string.program_type_3), 3);
                break;
            case R.id.view_type_1:
                selectType(ApiClient.getString(R.string.program_type_5), 5);
                break;
            case R.id.view_type_6:
                selectType(ApiClient.getString(R.string.program_type_7), 7);
                break;
            case R.id.view_type_4:
                selectType(ApiClient.getString(R.string.program_type_2), 2);
                break;
            case R.id.view_type_3:
                selectType(ApiClient.getString(R.string.program_type_6), 6);
                break;
            case R.id.view_type_2:
                selectType(ApiClient.getString(R.string.program_type_4), 4);
                break;
        }
        // This runs for every tap, including taps that matched no case, so one tap always closes
        // the dialog.
        dismiss();
    }

    @Override
    public void bindViews(View view) {
        typeView1 = view.findViewById(R.id.view_type_1);
        typeView2 = view.findViewById(R.id.view_type_2);
        typeView3 = view.findViewById(R.id.view_type_3);
        typeView4 = view.findViewById(R.id.view_type_4);
        typeView5 = view.findViewById(R.id.view_type_5);
        typeView6 = view.findViewById(R.id.view_type_6);
        typeView7 = view.findViewById(R.id.view_type_7);
        typeView8 = view.findViewById(R.id.view_type_8);

        typeView1.setOnClickListener(this);
        typeView2.setOnClickListener(this);
        typeView3.setOnClickListener(this);
        typeView4.setOnClickListener(this);
        typeView5.setOnClickListener(this);
        typeView6.setOnClickListener(this);
        typeView7.setOnClickListener(this);
        typeView8.setOnClickListener(this);
    }

    public final void selectType(String type, int id){
        if(listener != null){
            // The listener must be a PublishProgramDialogListener. The label goes to
            // programNameView and the number to programmeId on its activity. With a null listener,
            // a tap does nothing except close the dialog.
            PublishProgramDialogListener dialogListener = (PublishProgramDialogListener)listener;
            dialogListener.activity.programNameView.setText(type);
            dialogListener.activity.programmeId = id;
        }
    }

    public interface ProgramTypeListener {
    }

    /**
     * Must be set before the user taps, or selectType skips the activity update.
     */
    public void setListener(ProgramTypeListener listener){
        this.listener = listener;
    }
}
