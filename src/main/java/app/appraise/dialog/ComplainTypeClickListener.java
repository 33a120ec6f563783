/*
 * Marks the tapped row of the complaint type list as the selected type and redraws the whole list
 * so the old selection clears.
 */
package app.appraise.dialog;

import android.view.View;

import com.milavia.coverface.main.park.ui.ComplainActivity;

import app.model.ComplainType;

public class ComplainTypeClickListener implements View.OnClickListener {
    public final ComplainActivity.TypeAdapter adapter;

    public ComplainTypeClickListener(ComplainActivity.TypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row's tag must hold an Integer, or this cast throws.
        int position = (int) v.getTag();
        // Rows are zero-based and type codes start at 1, so row 0 selects ComplainType.convert(1)
        // and row 2 selects convert(3).
        adapter.selectedType = ComplainType.convert(position + 1);
        adapter.notifyDataSetChanged();
    }
}
