/*
 * Runs the gender step of sign-up. Two image buttons and two check boxes are kept mutually
 * exclusive, and the confirm button opens a non-cancellable dialog whose single action moves on to
 * the profile form with gender code 1 or 2. onCreateView calls bindViews, which wires every
 * listener, so the view fields are null until the view exists. The separate listener classes in
 * this package reach the boxes and the dialog through the static accessors.
 */
package app.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.milavia.coverface.R;

/**
 * 用户性别选择
 */
public class GenderSelectFragment extends Fragment implements View.OnClickListener {
    public ImageButton maleButton;

    public CheckBox maleBox;
    public ImageButton femaleButton;

    public CheckBox femaleBox;

    public static CheckBox getFemaleBox(GenderSelectFragment fragment) {
        return fragment.femaleBox;
    }

    public static CheckBox getMaleBox(GenderSelectFragment fragment) {
        return fragment.maleBox;
    }

    /**
     * Static pass-through used by GenderConfirmClickListener. The gender code travels unchanged
     * into OpenPerfectInfoAction.
     */
    public static void confirmGender(GenderSelectFragment fragment, Context context, int gender) {
        fragment.showConfirmDialog(context, gender);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root are not applied
        // and the container argument goes unused.
        View view = inflater.inflate(R.layout.dl_fragment_gender_select, null);
        bindViews(view);
        // A clickable root consumes taps, so they do not fall through to views underneath in the
        // same container.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the dl_gender_two view checks maleBox, and tapping dl_gender_one checks
            // femaleBox. Both boxes are set explicitly here as well as by the check listeners.
            case R.id.dl_gender_two: {
                maleBox.setChecked(true);
                femaleBox.setChecked(false);
                break;
            }
            case R.id.dl_gender_one: {
                maleBox.setChecked(false);
                femaleBox.setChecked(true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置男女选择框的点击监听事件
     *
     * @param contentView view
     */
    public void bindViews(View contentView) {
        femaleButton = contentView.findViewById(R.id.dl_gender_two);
        femaleButton.setOnClickListener(this);

        maleButton = contentView.findViewById(R.id.dl_gender_one);
        maleButton.setOnClickListener(this);

        maleBox = contentView.findViewById(R.id.gender_one);
        femaleBox = contentView.findViewById(R.id.gender_two);

        // These listeners keep the boxes exclusive when a box itself is tapped rather than its
        // image button.
        maleBox.setOnCheckedChangeListener(new GenderOneCheckListener(this));
        femaleBox.setOnCheckedChangeListener(new GenderTwoCheckListener(this));

        // Starts with nothing chosen. Setting false does not trigger the listeners' unchecking
        // branch, so this only clears both boxes.
        maleBox.setChecked(false);
        femaleBox.setChecked(false);

        Button confirmButton = contentView.findViewById(R.id.dl_gender_confirm);

        confirmButton.setOnClickListener(new GenderConfirmClickListener(this));
    }

    public final void showConfirmDialog(Context context, int gender) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
        builder.setMessage(R.string.gender_tip_sure_text);
        // Outside taps and Back cannot cancel the dialog, so it closes only through its single
        // action, which always proceeds to the profile form.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        // OpenPerfectInfoAction dismisses the dialog itself and carries the gender code into the
        // next fragment's arguments.
        builder.addAction(0, "确定", 0, new OpenPerfectInfoAction(this, gender));
        ((QMUIDialog.MessageDialogBuilder) builder).create(R.style.dl_dialog_gender_confirm).show();
    }
}
