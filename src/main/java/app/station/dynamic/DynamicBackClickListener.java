/*
 * Finishes the hosting activity when the user dynamic toolbar's navigation icon is tapped.
 */
package app.station.dynamic;

import android.view.View;

public class DynamicBackClickListener implements View.OnClickListener {

    public final UserDynamicFragment fragment;

    public DynamicBackClickListener(UserDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
