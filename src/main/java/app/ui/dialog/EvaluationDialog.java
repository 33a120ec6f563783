/*
 * BaseDialog that shows dataSource through TypeOptionAdapter in a three-column grid. Tapping an
 * option flips its checked flag and redraws that cell. The confirm button gathers the checked ids,
 * hands them on if there are any, and closes the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.TypeOptionAdapter;
import app.model.AppraiseOption;

import com.milavia.coverface.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The appraisals of one notice as chips to pick; confirm hands the ids of the picked ones to the
 * listener.
 */
public class EvaluationDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    public List<AppraiseOption> dataSource;
    public EvaluationListener onItemListener;
    public TypeOptionAdapter adapter;

    public EvaluationDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_evaluation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // dataSource is read here, so it must be set before the dialog is first shown.
        super.onCreate(savedInstanceState);
        RecyclerView list = findViewById(R.id.evaluation_list);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new TypeOptionAdapter(context, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.addItems(dataSource);
        list.setAdapter(adapter);
        findViewById(R.id.evaluation_confirm).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppraiseOption option = adapter.getItem(position);
        // The flag lives on the option object itself, so a second tap unchecks it, and the state
        // lasts as long as those objects do.
        option.checked = !option.checked;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        // Example: options with ids 4, 7 and 9, where 4 and 9 are checked, give [4, 9] in adapter
        // order.
        List<Integer> ids = new ArrayList<>();
        for (AppraiseOption option : adapter.items) {
            if (option.checked) {
                ids.add(option.id);
            }
        }
        // With nothing checked the listener is skipped, but the dialog still closes.
        if (!ids.isEmpty() && onItemListener != null) {
            onItemListener.onAppeal(ids);
        }
        dismiss();
    }

    public interface EvaluationListener {
        void onAppeal(List<Integer> appraiseIds);
    }
}
