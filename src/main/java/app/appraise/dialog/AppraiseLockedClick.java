/*
 * Submit-button handler for when appraising is still locked; it only shows an info toast, with the
 * wording chosen by the fragment's gender (2 gives the alternative text).
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.R;

import app.widget.ToastUtil;

public class AppraiseLockedClick implements View.OnClickListener {
    public final AppraiseObserver observer;

    public AppraiseLockedClick(AppraiseObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        if(observer.fragment.gender == 2){
            ToastUtil.makeToast(observer.fragment.getContext(), R.string.toast_unlock_unbaned_woman, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }else{
            ToastUtil.makeToast(observer.fragment.getContext(), R.string.toast_unlock_unbaned_man, ToastUtil.ToastIconType.ICONTYPE_INFO).show();
        }
    }
}
