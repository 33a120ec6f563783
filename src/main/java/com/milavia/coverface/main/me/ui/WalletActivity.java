/*
 * Drives a wallet screen with two tabs, a cash wallet and a gold wallet, chosen by walletType.
 * Each tab change stores the new type, refreshes the labels and tip text, then requests that
 * wallet's data from AqsViewModel, whose response comes back through one of the Wallet observer
 * classes built with this activity. showWalletInfo and showRecords draw that data, and showRecords
 * keeps a paged list of records in the adapter driven by pageIndex. Recharge, withdrawal, account
 * binding and payment requests all share one guard sequence: network check, non-empty token (or a
 * confirm dialog), loading dialog, then a view-model call observed by a dedicated observer.
 */
package com.milavia.coverface.main.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.chat.adapter.ChoiceAdapter;
import app.model.AliPayAccount;
import app.model.AmountQuery;
import app.model.PayResult;
import app.model.PaymentInfo;
import app.model.PricingVosInfo;
import app.model.ReadStatus;
import app.model.RecordNoRequest;
import app.model.TradeRecord;
import app.model.WithdrawalInfo;
import app.pay.PayCallback;
import app.pay.PayManager;
import app.chat.session.AppServices;
import app.chat.ui.common.BaseActivity;
import app.ui.dialog.AliPayDialog;
import app.ui.dialog.LoadingDialog2;
import app.me.callback.AliPayBindObserver;
import app.me.callback.WalletCallback;
import app.me.callback.WalletDataObserver;
import app.me.callback.WalletListObserver;
import app.me.callback.WalletLoadMoreListener;
import app.me.callback.WalletObserver;
import app.me.callback.WalletRecordObserver;
import app.me.callback.WalletResultObserver;
import app.me.callback.WalletVipObserver;
import app.me.callback.WalletWithdrawObserver;
import app.me.callback.WalletWxPayObserver;
import app.chat.ui.base.AqsViewModel;
import app.chat.util.Logger;
import app.chat.util.NetworkUtils;
import app.chat.util.ToastUtils;
import app.text.StringHelpers;
import common.util.ApiClient;

import com.google.android.material.appbar.AppBarLayout;
import com.milavia.coverface.R;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.List;

public class WalletActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, PayCallback {

	public ImageView backButton;
	public TextView tipText;
	public RadioGroup tabGroup;
	public TextView totalAmountText;
	public TextView availableAmountText;
	public TextView totalLabel;
	public TextView totalUnitText;
	public TextView availableUnitText;
	public TextView aliPayAccountText;
	public LMRecyclerView recordList;
	public TextView rechargeButton;
	public TextView withdrawButton;

	public int walletType = 1; // 1: cash wallet, 2: gold wallet
	/**
	 * Latest wallet data; stays null until showWalletInfo receives a non-null object, and both
	 * withdrawal paths return silently while it is null.
	 */
	public WithdrawalInfo walletInfo;
	/**
	 * Page sent as pn by requestInvoice; showRecords clears the list only when it is 1 and appends
	 * otherwise.
	 */
	public int pageIndex = 1;

	public PayManager presenter;
	public LoadingDialog2 loadingDialog;
	public ChoiceAdapter adapter;

	public AqsViewModel viewModel;
	/**
	 * Pricing tier used by both pre-pay requests; nothing in this class assigns it, so it must be
	 * set before requestWxPayParams or requestAliPayParams runs.
	 */
	public PricingVosInfo selectedPricing;
	/**
	 * Order number submitted by onPayResult after a successful payment; this class only reads it.
	 */
	public String orderNo;


	@Override
	public int getLayoutId() {
		return R.layout.activity_wallet;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already in place while the base onCreate
		// runs.
		fitStatusBar = false;
		super.onCreate(savedInstanceState);
	
		presenter = new PayManager(this, this);
		loadingDialog = new LoadingDialog2(this);
		// The view model is created before any request below, since requestAmount at the end of
		// onCreate uses it straight away.
		viewModel = StringHelpers.createProvider(this, AqsViewModel.class);

		AppBarLayout appbar = findViewById(R.id.appbar);
		backButton = findViewById(R.id.back_button);
		tipText = findViewById(R.id.description_text);
		tabGroup = findViewById(R.id.radio_group);
		totalLabel = findViewById(R.id.total_tag);
		totalUnitText = findViewById(R.id.total_unit);
		totalAmountText = findViewById(R.id.total_text);
		availableAmountText = findViewById(R.id.available_text);
		availableUnitText = findViewById(R.id.available_unit);
		aliPayAccountText = findViewById(R.id.aliay_account_text);
		recordList = findViewById(R.id.record_list);
		rechargeButton = findViewById(R.id.recharge_button);
		withdrawButton = findViewById(R.id.withdraw_button);

		tabGroup.setOnCheckedChangeListener(this);
		backButton.setOnClickListener(this);
		
		aliPayAccountText.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		withdrawButton.setOnClickListener(this);

		// The adapter is given this activity twice, once as context and once as the item click
		// listener, whose onItemClick does nothing.
		adapter = new ChoiceAdapter(this, this);
		adapter.setHeaderEnabled(false);
		adapter.setFooterEnabled(false);
		adapter.setTextColorRes(R.color.black_text);
		recordList.setAdapter(adapter);
		recordList.setLoadMoreListener(new WalletLoadMoreListener(this));

		// Starts on the cash wallet (walletType 1), so the first tip text and amount request are
		// for that wallet.
		updateTitle();
		requestAmount(true); 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The presenter is released and nulled after the base teardown so it cannot be used once
		// the activity is gone.
		if (presenter != null) {
			presenter.release();
			presenter = null;
		}
	}
 
	/**
	 * Builds the tip from the content and highlight strings of the current walletType and
	 * recolours the first occurrence of the highlight. For example content "abcXYZdef" and
	 * highlight "XYZ" give start 3 and end 6, so the text becomes "abc", then "XYZ" in the accent
	 * colour, then "def"; the gold wallet also puts a line break before the highlight.
	 */
	public final void updateTitle() {
		int idTip = walletType == 1 ? R.string.tip_puli_content : R.string.tip_gold_content;
		int highLightTip = walletType == 1 ? R.string.tip_puli_highlight : R.string.tip_gold_highlight;
		String content = getResources().getString(idTip);
		String highlight = getResources().getString(highLightTip);

		// Sets the plain HTML version first so the view has text even if the highlight is missing
		// or the branch below throws.
		tipText.setText(Html.fromHtml(content));

		try {			
			if (content != null && content.contains(highlight)) {
				int start = content.indexOf(highlight);
				int end = start + highlight.length();

				if (walletType == 1) {
					String s1 = content.substring(0, start);
					String s2 = content.substring(start, end);

					String s3 = content.substring(end, content.length());
					Spanned span = Html.fromHtml(s1 + "<font color=#CB3A5E>" + s2 + "</font>" + s3);
					tipText.setText(span);
				} else {
					String s1 = content.substring(0, start);
					String s2 = content.substring(start, end);

					String s3 = content.substring(end, content.length());
					Spanned span = Html.fromHtml(s1 + "<br/><font color=#CB3A5E>" + s2 + "</font>" + s3);
					tipText.setText(span);
				}
			} else {
				tipText.setText(content);
			} 
		} catch (Exception e) { 
			// Any failure while splitting falls back to the unhighlighted content.
			e.printStackTrace();
			tipText.setText(content);
		}
	}

	/**
	 * Called with true for the cash tab and false for the gold tab; walletType must already be
	 * updated because updateTitle reads it.
	 */
	public final void updateWalletType(boolean isCoinTab) {
		updateTitle();
		rechargeButton.setVisibility(isCoinTab ? View.GONE : View.VISIBLE);
		totalLabel.setText(isCoinTab ? R.string.puli_total_title : R.string.gold_total_title);
		totalUnitText.setText(isCoinTab ? R.string.puli_unit : R.string.gold_unit);
		availableUnitText.setText(!isCoinTab ? R.string.gold_unit : R.string.puli_unit);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// walletType is assigned before updateWalletType and requestAmount in each case, since
		// both read it to pick strings and the request URL.
		switch (checkedId) {
			case R.id.puli_button:
				walletType = 1;
				updateWalletType(true);
			    requestAmount(true);
				break;

			case R.id.gold_button:
				walletType = 2;
				updateWalletType(false);
				requestAmount(true);
				break;

			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {         
			case R.id.back_button:
				finish();
				break; 
			case R.id.aliay_account_text:
			    showBindAlipayDialog();	      
				break;
			// Asks for the recharge pricing tiers; the WalletObserver built with this activity
			// receives the response.
			case R.id.recharge_button:
			{
			    //请求充值档位
				Logger.logError(tag, "sendRechargePricingRequest()......");

				if (!NetworkUtils.isNetworkAvailable(this)) {
					ToastUtils.showToast(R.string.network_is_not_available);
					return;
				}

				String token = AppServices.getInstance().store.getAqsToken();

				if (TextUtils.isEmpty(token)) {
					showConfirmDialog();
					return;
				}

				if (loadingDialog != null) {
					loadingDialog.show();
				}

				ReadStatus requestData = new ReadStatus();
				viewModel.fetchRechargePricing(token, requestData).observe(this, new WalletObserver(this));

			}
				break;
			case R.id.withdraw_button:
			{ 
				// Cash withdrawal requires at least 10 whole units, measured with integer division
				// of the stored amount by 100: 999 gives 9 and is refused, 1000 gives 10 and
				// proceeds.
				if (walletType == 1) {
					Logger.logError(tag, "sendCashWithdrawalRequest()......");

					if (!NetworkUtils.isNetworkAvailable(this)) {
						ToastUtils.showToast(R.string.network_is_not_available);
						return;
					}

					if (walletInfo == null) {
						return;
					}

					if (walletInfo.availableAmount / 100 < 10) {
						ToastUtils.showToast(R.string.balance_isnot_enough);
						return;
					}

					String token = AppServices.getInstance().store.getAqsToken();

					if (TextUtils.isEmpty(token)) {
						showConfirmDialog();
						return;
					}

					if (loadingDialog != null) {
						loadingDialog.show();
					}

					ReadStatus readStatus = new ReadStatus();
					viewModel.withdrawMoney(token, readStatus).observe(this, new WalletWithdrawObserver(this));
				} else if (walletType == 2) {
					Logger.logError(tag, "sendGoldWithdrawalContentRequest()......");

					if (!NetworkUtils.isNetworkAvailable(this)) {
						ToastUtils.showToast(R.string.network_is_not_available);
						return;
					}

					if (walletInfo == null) {
						return;
					}

					if (walletInfo.availableAmount < 20) {
						ToastUtils.showToast(R.string.gold_in_is_too_more);
						return;
					}

					String token = AppServices.getInstance().store.getAqsToken();

					if (TextUtils.isEmpty(token)) {
						showConfirmDialog();
						return;
					}

					if (loadingDialog != null) {
						loadingDialog.show();
					}

					ReadStatus readStatus = new ReadStatus();
					viewModel.withdrawGoldStep1(token, readStatus).observe(this, new WalletDataObserver(this, 1));
				}
			}
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

	}

	/**
	 * Fetches the current wallet by putting walletType into the URL path, so type 2 requests
	 * "aqs/uapi/wallet/2". The loading dialog is shown only when showLoading is true, and every
	 * call in this class passes true.
	 */
	public final void requestAmount(boolean showLoading) {
		Logger.logError(tag, "sendAmountRequest()......");

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(R.string.network_is_not_available);
			return;
		}

		// Checks the store before reading the token so a missing store ends the request quietly
		// instead of reaching getAqsToken.
		if (AppServices.getInstance().store == null) {
			return;
		}

		String token = AppServices.getInstance().store.getAqsToken();
		if (TextUtils.isEmpty(token)) {
			showConfirmDialog();
			return;
		}

		if (showLoading) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
		}

		ReadStatus readStatus = new ReadStatus();
		String pp = "aqs/uapi/wallet/%s";
		String url = String.format(pp, walletType);
		viewModel.fetchUrlGoods(url, token, readStatus).observe(this, new WalletResultObserver(this));
	}

	/**
	 * Stores the wallet, shows the bound account or a placeholder string when none is set, fills
	 * both amounts and passes the invoices to showRecords. A null argument leaves all views and
	 * walletInfo unchanged.
	 */
	public final void showWalletInfo(WithdrawalInfo obj) {
		if (obj == null) {
			return;
		}

		walletInfo = obj; 
		String account;

		if (!TextUtils.isEmpty(obj.aliPayAccount)) {
			String nickName = StringHelpers.appendTwoStrings(new StringBuilder().append(obj.aliPayAccount).append("("), obj.aliPayName, "");
			account = nickName;
		} else {
			account = ApiClient.getString(R.string.real_name_wait_perfect);
		}

		aliPayAccountText.setText(account);

		// Cash amounts are divided by 100 with integer division, so 12345 displays as 123 and any
		// fraction is dropped; gold amounts are shown as stored.
		if (walletType == 1) {
			int total = walletInfo.totalAmount / 100;
			int available = walletInfo.availableAmount / 100;
			totalAmountText.setText(String.valueOf(total));
			availableAmountText.setText(String.valueOf(available));
		} else if (walletType == 2) {
			int total = walletInfo.totalAmount;
			int available = walletInfo.availableAmount;
			totalAmountText.setText(String.valueOf(total));
			availableAmountText.setText(String.valueOf(available));
		}

		showRecords(obj.invoices);
	}

	/**
	 * Copies walletType into the adapter first so every path below, including the empty ones,
	 * carries the current wallet type.
	 */
	public final void showRecords(List<TradeRecord> list) {
		adapter.selectedIndex = walletType;

		// A null list always clears the records, whatever the page.
		if (list == null) {		  
			adapter.items.clear();
			adapter.notifyDataSetChanged();
			return;
		}

		// An empty list on a later page keeps the loaded rows and only marks the end of the list;
		// on page 1 it clears them.
		if (list.size() == 0) { 
			if (pageIndex > 1) {
				recordList.setHasMore(false);
				adapter.loadState = 3;
				adapter.notifyDataSetChanged();
				return;
			}
			adapter.items.clear();
			adapter.notifyDataSetChanged();
			return;
		}

		if (pageIndex == 1) {
			adapter.items.clear();
		}

		adapter.setFooterEnabled(true);
		adapter.addItems(list);

		// A page shorter than 20 items is taken as the last one: 7 items set hasMore false and
		// loadState 3, while exactly 20 keep loading enabled with loadState 1.
		if (list.size() < 20) {
			recordList.setHasMore(false);
			adapter.loadState = 3;
			adapter.notifyDataSetChanged();
		} else {
			recordList.setHasMore(true);
			adapter.loadState = 1;
			adapter.notifyDataSetChanged();
		}

        adapter.notifyDataSetChanged();
	}

	/**
	 * The dialog gets the current walletInfo, which may still be null, and reports back through a
	 * WalletCallback built with this activity.
	 */
	public final void showBindAlipayDialog() {
	    AliPayDialog dialog = new AliPayDialog();
	    dialog.setAccount(walletInfo);
	    dialog.setListener(new WalletCallback(this));
		dialog.show(this.getSupportFragmentManager(), "BindAlipayDialog");
	}

	/**
	 * Sends the second gold withdrawal step with the same minimum of 20 as step 1, and tags its
	 * observer with 2 so its response can be told apart from step 1.
	 */
	public void requestGoldWithdrawal() {
		Logger.logError(tag, "sendGoldWithdrawalRequest()......");

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(R.string.network_is_not_available);
			return;
		}

		if (walletInfo == null) {
			return;
		}

		if (walletInfo.availableAmount < 20) {
			ToastUtils.showToast(R.string.gold_not_enough);
			return;
		}

		if (loadingDialog != null) {
			loadingDialog.show();
		}

		String token = AppServices.getInstance().store.getAqsToken();
		ReadStatus readStatus = new ReadStatus();
		viewModel.withdrawGoldStep2(token, readStatus).observe(this, new WalletDataObserver(this, 2));
	}

	/**
	 * Sends the new account and name; both are also handed to AliPayBindObserver along with this
	 * activity.
	 */
	public void requestBindAlipay(String aliPayAccount, String aliPayName) {
		Logger.logError(tag, "sendBindAlipayRequest()......");

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(R.string.network_is_not_available);
			return;
		}

		String token = AppServices.getInstance().store.getAqsToken();

		if (TextUtils.isEmpty(token)) {
			showConfirmDialog();
			return;
		}

		if (loadingDialog != null) {
			loadingDialog.show();
		}

		AliPayAccount info = new AliPayAccount();
		info.aliPayAccount = aliPayAccount;
		info.aliPayName = aliPayName;
		viewModel.updateWalletAccount(token, info).observe(this, new AliPayBindObserver(this, aliPayAccount, aliPayName));
	}

	/**
	 * Builds a pre-pay request for the selected tier with amountType fixed at 1;
	 * WalletWxPayObserver receives the payment parameters.
	 */
	public void requestWxPayParams() {
		Logger.logError(tag, "sendWxPayParmRequest()......");

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(R.string.network_is_not_available);
			return;
		}

		if (selectedPricing == null) {
			ToastUtils.showMessage("");
			return;
		}

		String token = AppServices.getInstance().store.getAqsToken();

		if (TextUtils.isEmpty(token)) {
			showConfirmDialog();
			return;
		}

		if (loadingDialog != null) {
			loadingDialog.show();
		}

		PaymentInfo obj = new PaymentInfo();
		obj.amountType = 1;
		obj.pricingId = selectedPricing.id;
		obj.tradeType = selectedPricing.tradeType;
		viewModel.preWxPay(token, obj).observe(this, new WalletWxPayObserver(this));
	}

	/**
	 * Same request shape as requestWxPayParams, but sent through preAliPay and answered by
	 * WalletRecordObserver.
	 */
	public void requestAliPayParams() {
		Logger.logError(tag, "sendAliPayParmRequest()......");

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(R.string.network_is_not_available);
			return;
		}

		if (selectedPricing == null) {
			ToastUtils.showMessage("");
			return;
		}

		String token = AppServices.getInstance().store.getAqsToken();

		if (TextUtils.isEmpty(token)) {
			showConfirmDialog();
			return;
		}

		if (loadingDialog != null) {
			loadingDialog.show();
		}

		PaymentInfo obj = new PaymentInfo();
		obj.amountType = 1;
		obj.pricingId = selectedPricing.id;
		obj.tradeType = selectedPricing.tradeType;

		viewModel.preAliPay(token, obj).observe(this, new WalletRecordObserver(this));
	} 

	/**
	 * On a failed payment only the message is shown. On success the stored orderNo is submitted
	 * through payAfter, and WalletVipObserver receives the answer.
	 */
	@Override
	public void onPayResult(PayResult result, String msg, boolean isSuccess) { 
		if (!isSuccess) {
			ToastUtils.showMessage(msg);
			return;
		}

		if (result != null && result.payWay == 2) {}

		Logger.logError(tag, "sendSubmitPayDataRequest()......");

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(R.string.network_is_not_available);
			return;
		}

		String token = AppServices.getInstance().store.getAqsToken();

		if (TextUtils.isEmpty(token)) {
			showConfirmDialog();
			return;
		}

		if (loadingDialog != null) {
			loadingDialog.show();
		}

		RecordNoRequest recordNoRequest = new RecordNoRequest();
		recordNoRequest.recordNo = orderNo;
		viewModel.payAfter(token, recordNoRequest).observe(this, new WalletVipObserver(this));
	}

	/**
	 * Requests one page of records for the current wallet, sending walletType as amountType and
	 * pageIndex as pn. No loading dialog is shown here.
	 */
	public void requestInvoice() {
		Logger.logError(tag, "sendInvoiceRequest()......");

		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.showToast(R.string.network_is_not_available);
			return;
		}

		if (AppServices.getInstance().store == null) {
			return;
		}

		String token = AppServices.getInstance().store.getAqsToken();

		if (TextUtils.isEmpty(token)) {
			showConfirmDialog();
			return;
		}

		AmountQuery obj = new AmountQuery();
        obj.amountType = walletType;
        obj.pn = pageIndex;
        viewModel.listWalletInvoices(token, obj).observe(this, new WalletListObserver(this));
	}

	/**
	 * Does nothing for a null context; otherwise opens this screen with an empty intent, so it
	 * always starts on the cash wallet.
	 */
	public static void start(Activity context) {
		if (context == null) {
			return;
		}

		Intent intent = new Intent(context, WalletActivity.class);
		context.startActivity(intent);
	}

}
