/*
 * Lets the user pick a payment type for a fixed price in a centered dialog. setData stores the
 * price in whole units along with the list of type codes. onCreate binds the views, fills an
 * OrderStatusAdapter with those codes and preselects the first. onItemClick moves the selection,
 * confirm reports the selected code, and close reports a cancel. setData must run before show()
 * because onCreate reads both fields only once.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.adapter.OrderStatusAdapter;
import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

public class PriceSelectDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    public TextView titleView;
    public LMRecyclerView numberList;
    public TextView confirmView;
    public ImageView closeView;

    public OrderStatusAdapter adapter;

    /**
     * Whole currency units as set by setData, not the raw value passed to it.
     */
    public int price;
    /**
     * The codes shown in the list; when this is null or empty, the adapter is not filled with
     * them.
     */
    public List<Integer> payTypes;

    public PriceSelectListener listener;

    public PriceSelectDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_price_select_layout;
    }

    @Override
    public void applyWindow(Window window) {
        // 这个dialog设置居中
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        lp.width = (int)(displayMetrics.widthPixels * 0.9);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_close:
                if(listener != null){
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.text_confirm:
                if(listener != null){
                    // Reads and unboxes the adapter item at selectedIndex. That index is 0 after
                    // onCreate when payTypes had items, and afterwards whatever onItemClick last
                    // set.
                    listener.onConfirm((Integer) adapter.getItem(adapter.selectedIndex));
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleView = findViewById(R.id.text_title);
        numberList = findViewById(R.id.pay_type_list);
        confirmView = findViewById(R.id.text_confirm);
        closeView = findViewById(R.id.image_close);
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        adapter = new OrderStatusAdapter(context, this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.jet);
        numberList.setAdapter(adapter);

        // For example, setData(1999, ...) stored 19, so the title reads ￥19.
        titleView.setText(new StringBuilder("￥").append(price).toString());
        if(payTypes != null && payTypes.size() > 0){
            adapter.items.clear();
            adapter.addItems(payTypes);
            adapter.notifyDataSetChanged();
            // Preselects the first pay type so confirm has a value even without a tap.
            adapter.selectedIndex = 0;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the highlighted row changes here; nothing is reported until confirm is tapped.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }

    public void setData(int price, List<Integer> payTypes){
        // Integer division drops the remainder: 1999 becomes 19 and 99 becomes 0.
        this.price = price / 100;
        this.payTypes = payTypes;
    }

    public interface PriceSelectListener {
        void onCancel();
        void onConfirm(int payType);
    }
}
