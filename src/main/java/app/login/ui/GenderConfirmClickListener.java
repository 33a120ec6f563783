/*
 * Handles the gender screen's confirm button. With neither box checked it shows an info toast;
 * otherwise it asks the fragment to open the confirmation dialog with the checked gender's code.
 */
package app.login.ui;

import android.view.View;

import app.widget.ToastUtil;

public class GenderConfirmClickListener implements View.OnClickListener {

    private final GenderSelectFragment owner;

    public GenderConfirmClickListener(GenderSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!GenderSelectFragment.getMaleBox(owner).isChecked() && !GenderSelectFragment.getFemaleBox(owner).isChecked()) {
            ToastUtil.makeToast(owner.getContext(), "请选择性别", ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        } else {
            // maleBox maps to gender code 1 and femaleBox to 2. maleBox is tested first, so if
            // both were checked, code 1 would be used.
            if (GenderSelectFragment.getMaleBox(owner).isChecked()) {
                GenderSelectFragment.confirmGender(owner, owner.getActivity(), 1);
            } else if (GenderSelectFragment.getFemaleBox(owner).isChecked()) {
                GenderSelectFragment.confirmGender(owner, owner.getActivity(), 2);
            }
        }
    }

}
