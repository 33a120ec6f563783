/*
 * Builds a single TextView in code, with no layout file, showing the dynamic read from the
 * fragment arguments.
 */
package com.milavia.coverface.ui.me.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.DynamicInfo;

/**
 * The dynamic from the RADIO_DATA_KEY argument: its text and when it was posted.
 */
public class DynamicDetailFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments and a missing key both leave dynamic null, and the view is then
        // returned empty.
        DynamicInfo dynamic = getArguments() == null ? null : getArguments().getParcelable("RADIO_DATA_KEY");
        TextView view = new TextView(getContext());
        if (dynamic != null) {
            // Text and posting time go on two lines; createTime is shown exactly as the field
            // holds it, with no formatting.
            view.setText(dynamic.content + "\n" + dynamic.createTime);
        }
        return view;
    }
}
