/*
 * Bottom sheet that lists gold pricing packages and starts payment for the one tapped. wallet, set
 * before show(), supplies the balance text and the package list for onCreate. onItemClick stores
 * the chosen package on WalletActivity, opens a PriceSelectDialog for its price and the response's
 * pay types, and closes itself.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import app.chat.adapter.PriceAdapter;
import common.util.ApiClient;
import app.me.callback.PricingSelectCallback;
import app.me.callback.WalletPriceCallback;
import app.model.GoldPricingInfo;
import app.model.PricingVosInfo;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.WalletActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

public class WalletPricingDialog extends BottomDialog implements AdapterView.OnItemClickListener {

    public TextView priceView;
    public LMRecyclerView pricingList;

    public PriceAdapter adapter;

    /**
     * Read only in onCreate; when it is null, the balance text and the list are not filled.
     */
    public GoldPricingInfo wallet;

    public PricingListener listener;

    public WalletPricingDialog(Context context) {
        super(context);
    }

    public interface PricingListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet_layout;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        super.applyLayoutParams(lp);
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        // Keeps BottomDialog's full width and animation and sets the height to 56 percent of the
        // screen: 2000 pixels tall gives 1120.
        lp.height = (int)(displayMetrics.heightPixels * 0.56);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        priceView = findViewById(R.id.text_price);
        pricingList = findViewById(R.id.pricing_list);
        adapter = new PriceAdapter(getContext(), this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.jet);
        pricingList.setAdapter(adapter);

        if(wallet != null){
            // The text_pricing_amount format string receives goldAmount as its single argument.
            priceView.setText(String.format(ApiClient.getString(R.string.text_pricing_amount), wallet.goldAmount));
            List<PricingVosInfo> pricingVos = wallet.pricingVos;
            if(pricingVos != null && pricingVos.size() > 0){
                adapter.items.clear();
                adapter.addItems(wallet.pricingVos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(listener != null){
            PricingVosInfo selectedPricing = (PricingVosInfo) adapter.getItem(position);
            // The listener must be a WalletPriceCallback; its observer's activity receives the
            // selection and hosts the next dialog.
            WalletPriceCallback callback = (WalletPriceCallback)listener;
            callback.observer.activity.selectedPricing = selectedPricing;
            PriceSelectDialog priceSelectDialog = new PriceSelectDialog(callback.observer.activity);
            // The price passed here goes through setData's division by 100. The pay types come
            // from the callback's response data, cast to GoldPricingInfo, rather than from wallet.
            priceSelectDialog.setData(callback.observer.activity.selectedPricing.price, ((GoldPricingInfo) callback.response.data).payTypes);
            // PricingSelectCallback wraps the same callback, so the price dialog's confirm and
            // cancel are handled with access to it.
            priceSelectDialog.listener = new PricingSelectCallback(callback);
            priceSelectDialog.show();
        }
        // Closes even when no listener is set, so a tap with a null listener only dismisses the
        // sheet.
        dismiss();
    }
}
