/*
 * Wraps the platform NumberPicker's value callback so that listeners receive this NumberPickerView
 * instead of the base type. The old and new values are passed through unchanged.
 */
package com.milavia.coverface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * NumberPicker whose value listener is told this view.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        // The cast picks the platform listener type for the lambda. listener must not be null, or
        // the first value change throws.
        super.setOnValueChangedListener((NumberPicker.OnValueChangeListener) (picker, oldVal, newVal) ->
                listener.onValueChange(this, oldVal, newVal));
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
