/*
 * Runs a membership purchase screen. onCreate asks for VIP pricing, and bindData fills a
 * horizontal list of pricing options and a list of pay types, preselecting the highlighted option.
 * Both lists send clicks to one onItemClick, which updates selectedPricing or payType. The pay
 * button picks preAliPay or preWxPay by payType, and each sends the selected option's id and trade
 * type. PayManager is built with this activity as its PayCallback; on success, onPayResult sends
 * recordNo through payAfter, and MemberCenterVipObserver gets that result.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.adapter.ClassifiedAdapter;
import app.chat.adapter.OrderStatusAdapter;
import app.model.PaymentInfo;
import app.model.PayPricingInfo;
import app.model.PayResult;
import app.model.PricingVosInfo;
import app.model.ReadStatus;
import app.model.RecordNoRequest;
import app.pay.PayCallback;
import app.pay.PayManager;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.MemberCenterObserver;
import app.me.callback.MemberCenterRecordObserver;
import app.me.callback.MemberCenterSignObserver;
import app.me.callback.MemberCenterVipObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import common.util.ApiClient;

import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

public class MemberCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PayCallback {

    public ImageView backButton;
    public LMRecyclerView pricingList;
    public LMRecyclerView payTypeList;
    public TextView priceText;
    public TextView payButton;
    public TextView knowMoreButton;
    public ClassifiedAdapter pricingAdapter;
    public OrderStatusAdapter payTypeAdapter;
    public LoadingDialog2 loadingDialog;
    public AqsViewModel viewModel5;
    public PayManager payHelper;
    /**
     * Used by both prepay requests and refused while null; bindData sets it from the highlighted
     * option, and a click on a pricing row replaces it.
     */
    public PricingVosInfo selectedPricing;

    /**
     * Starts at 1, so the pay button calls sendAliPayParmRequest until a pay-type row is clicked;
     * 2 selects sendWxPayParmRequest, and any other value makes the button do nothing.
     */
    public int payType = 1;
    /**
     * sendSubmitPayDataRequest sends it as it stands.
     */
    public String recordNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backButton = (ImageView) findViewById(R.id.back_button);
        pricingList = (LMRecyclerView) findViewById(R.id.product_list_view);
        payTypeList = (LMRecyclerView) findViewById(R.id.pay_type_list_view);
        priceText = (TextView) findViewById(R.id.price_text);
        payButton = (TextView) findViewById(R.id.pay_button);
        knowMoreButton = (TextView) findViewById(R.id.knowmore_button);

        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        knowMoreButton.setOnClickListener(this);

        // Pricing options scroll sideways in a single row.
        pricingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pricingAdapter = new ClassifiedAdapter(this, this);
        pricingAdapter.setHeaderEnabled(false);
        pricingAdapter.setFooterEnabled(false);
        pricingAdapter.setTextColorRes(R.color.common_label);
        pricingList.setAdapter(pricingAdapter);

        payTypeAdapter = new OrderStatusAdapter(this, this);
        payTypeAdapter.setHeaderEnabled(false);
        payTypeAdapter.setFooterEnabled(false);
        payTypeAdapter.setTextColorRes(R.color.common_label);
        payTypeList.setAdapter(payTypeAdapter);

        // The view model and loading dialog exist before sendPricingRequest, which uses both.
        viewModel5 = new ViewModelProvider(this).get(AqsViewModel.class);
        loadingDialog = new LoadingDialog2(this);
        // This activity implements PayCallback and is passed in, which is how onPayResult is
        // reached.
        payHelper = new PayManager(this, this);
        sendPricingRequest();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.pay_button:
                if (payType == 1) {
                    sendAliPayParmRequest();
                } else if (payType == 2) {
                    sendWxPayParmRequest();
                }
                break;
            case R.id.knowmore_button:
                launchActivity(this, KnowMoreActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payHelper != null) {
            // The pay manager is released when the screen is destroyed, and the field is cleared
            // afterward.
            payHelper.release();
            payHelper = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id tells which list the click came from
        int tag = (int) id;
        // The id is the one the row holder reports, so product rows and pay-type rows
        // share this one handler.
        switch (tag) {
            case R.id.item_layout:
                // A pricing click stores that option, shows its price and moves the highlight to
                // that row.
                selectedPricing = (PricingVosInfo) pricingAdapter.getItem(position);
                priceText.setText((selectedPricing.price / 100) + "元");
                pricingAdapter.selectedIndex = position;
                pricingAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_shoot:
                // Pay-type rows hold the Integer values from bindData, and the clicked one becomes
                // payType for the next pay-button press.
                payType = (Integer) payTypeAdapter.getItem(position);
                payTypeAdapter.selectedIndex = position;
                payTypeAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Fetches pricing with a freshly built ReadStatus body; the loading dialog appears only after
     * the network and token checks pass.
     */
    private void sendPricingRequest() {
        Logger.logError(tag, "sendPricingRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.tip_network_error);
            return;
        }
        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        ReadStatus readStatus = new ReadStatus();
        viewModel5.fetchVipPricing(token, readStatus).observe(this, new MemberCenterObserver(this));
    }

    /**
     * Each list is replaced only when it is non-empty, so a response that lacks one list leaves
     * that adapter's earlier rows in place.
     */
    public final void bindData(PayPricingInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        List<PricingVosInfo> pricingVos = userInfo.pricingVos;
        if (pricingVos != null && pricingVos.size() > 0) {
            pricingAdapter.items.clear();
            pricingAdapter.addItems(userInfo.pricingVos);
            pricingAdapter.notifyDataSetChanged();
            List<PricingVosInfo> data = userInfo.pricingVos;
            // The loop does not stop at the first match, so the last option with highlight 1 wins;
            // with flags 0, 1, 1 the third option is selected.
            for (PricingVosInfo item : data) {
                if (item.highlight == 1) {
                    selectedPricing = item;
                }
            }
            // The price is divided by 100 before the currency string resource is appended.
            priceText.setText((selectedPricing.price / 100) + ApiClient.getString(R.string.yuan));
        }
        List<Integer> payTypes = userInfo.payTypes;
        if (payTypes != null && payTypes.size() > 0) {
            payTypeAdapter.items.clear();
            payTypeAdapter.addItems(userInfo.payTypes);
            payTypeAdapter.notifyDataSetChanged();
            // Only the highlight moves to the first pay type; payType keeps its value until a
            // pay-type row is clicked.
            payTypeAdapter.selectedIndex = 0;
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the same checks as sendAliPayParmRequest in the same order (network, selection, token);
     * only the view model call and the observer differ.
     */
    private void sendWxPayParmRequest() {
        Logger.logError(tag, "sendWxPayParmRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.tip_network_error);
            return;
        }
        if (selectedPricing == null) {
            ToastUtils.showToast(R.string.select_role);
            return;
        }
        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // amountType is always 1 here, while pricingId and tradeType come from the selected
        // option.
        PaymentInfo payParm = new PaymentInfo();
        payParm.amountType = 1;
        payParm.pricingId = selectedPricing.id;
        payParm.tradeType = selectedPricing.tradeType;
        viewModel5.preWxPay(token, payParm).observe(this, new MemberCenterSignObserver(this));
    }

    /**
     * Prepays through preAliPay, and MemberCenterRecordObserver gets the result.
     */
    private void sendAliPayParmRequest() {
        Logger.logError(tag, "sendAliPayParmRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.tip_network_error);
            return;
        }
        if (selectedPricing == null) {
            ToastUtils.showToast(R.string.select_role);
            return;
        }
        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        PaymentInfo payParm = new PaymentInfo();
        payParm.amountType = 1;
        payParm.pricingId = selectedPricing.id;
        payParm.tradeType = selectedPricing.tradeType;
        viewModel5.preAliPay(token, payParm).observe(this, new MemberCenterRecordObserver(this));
    }

    @Override
    public void onPayResult(PayResult result, String msg, boolean success) {
        // A failed payment only shows the message passed in; a successful one always goes on to
        // sendSubmitPayDataRequest.
        if (!success) {
            ToastUtils.showToast((CharSequence) msg);
            return;
        }
        if (result != null && result.payWay == 2) {

        }
        sendSubmitPayDataRequest();
    }

    /**
     * Reports the payment record through payAfter, and the loading dialog opens once the network
     * and token checks pass.
     */
    private void sendSubmitPayDataRequest() {
        Logger.logError(tag, "sendSubmitPayDataRequest()......");
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(R.string.tip_network_error);
            return;
        }
        String token = AppServices.getInstance().user.getAqsToken();
        if (TextUtils.isEmpty(token)) {
            showConfirmDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        RecordNoRequest recordRequest = new RecordNoRequest();
        recordRequest.recordNo = recordNo;
        viewModel5.payAfter(token, recordRequest).observe(this, new MemberCenterVipObserver(this));
    }

    /**
     * A null caller is ignored; otherwise the screen opens with no extras.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MemberCenterActivity.class);
        activity.startActivity(intent);
    }
}
