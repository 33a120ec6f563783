/*
 * Bottom sheet that lists heights from 140 to 230 or weights from 30 to 120. heightMode, fixed at
 * construction, decides which list onCreate builds and which PickListener callback a tap fires.
 * onCreate creates the adapter with this dialog as its item-click listener, fills it and scrolls
 * to a starting row that depends on gender. A tap reports the row's value and dismisses.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import app.chat.adapter.ModuleAdapter;
import app.chat.session.AppServices;
import app.model.BodyMetrics;
import app.model.User;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import common.util.ApiClient;

public class PickerDialog extends BottomDialog implements AdapterView.OnItemClickListener {
    public LMRecyclerView recyclerView;
    public ModuleAdapter adapter;

    public PickListener listener;
    public boolean heightMode;

    public PickerDialog(Context context, boolean height) {
        super(context);
        this.heightMode = height;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_picker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new ModuleAdapter(getContext(), this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.f_critical);
        recyclerView.setAdapter(adapter);

        adapter.items.clear();
        adapter.notifyDataSetChanged();
        // The first entry is left empty; values start at 140 cm or 30 kg
        if (heightMode) {
            // This makes 92 rows: row n holds 139 + n for n of 1 or more, so row 31 is 170.
            for (int i = 139; i < 231; i++) {
                BodyMetrics metrics = new BodyMetrics();
                if (i >= 140) {
                    metrics.height = i;
                }
                adapter.addItem(metrics);
            }
        } else {
            // This makes 92 rows: row n holds 29 + n, so row 21 is 50.
            for (int i = 29; i < 121; i++) {
                BodyMetrics metrics = new BodyMetrics();
                if (i >= 30) {
                    metrics.weight = i;
                }
                adapter.addItem(metrics);
            }
        }

        adapter.notifyDataSetChanged();

        User user = AppServices.getInstance().store;
        if (user != null) {
            // The starting row is 21, or 31 when gender is 1, which is 160 or 170 in height mode
            // and 50 or 60 in weight mode. No scroll happens when there is no stored user.
            int index = 21;
            if (user.getGender() == 1) {
                index = 31;
            }
            recyclerView.scrollToPosition(index);
        }
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams params) {
        super.applyLayoutParams(params);
        // Keeps the parent's params and sets the height to 45% of the screen height, so a 2000 px
        // screen gives 900.
        params.height = (int) (ApiClient.getDisplayMetrics().heightPixels * 0.45);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            if (heightMode) {
                // Tapping the blank first row passes that row's unset field value.
                listener.onHeightSelected(((BodyMetrics) adapter.getItem(position)).height);
            } else {
                listener.onWeightSelected(((BodyMetrics) adapter.getItem(position)).weight);
            }
        }
        dismiss();
    }

    public interface PickListener {

        void onHeightSelected(int value);

        void onWeightSelected(int value);
    }
}
