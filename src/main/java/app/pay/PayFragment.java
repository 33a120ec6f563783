/*
 * Runs one payment as a fragment with no view of its own, added to the parent FragmentManager and
 * removed again when a result is sent. bindOrderAndShow fills the PayOrder and adds this fragment,
 * and onStart then shows a PriceSelectDialog whose callbacks reach submitOrder (preAlipay) or
 * submitPayOrder (preWxPay) through PayCallbackAdapter. Alipay's payV2 runs on an AlipayThread
 * that posts its status to the main-looper handler, while WeChat results arrive via RxBus.
 * handleCheckResult and a WeChat errCode of 0 lead to queryOrderStatus, and the failure paths
 * shown end in sendResult, which publishes a Bundle under resultKey. newInstance must be used so
 * that contactListFragment, lifecycleOwner and order are set before onCreate.
 */
package app.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import app.model.PaymentInfo;
import app.model.PayResult;
import app.model.PricingVosInfo;
import app.model.RecordNoRequest;
import app.session.BaseRetryFragment;
import app.chat.session.AppServices;
import app.ui.dialog.PriceSelectDialog;
import app.pay.model.PayParams;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.milavia.coverface.MainApplication;

import common.util.ApiClient;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class PayFragment extends BaseRetryFragment {

    /**
     * The parent FragmentManager of the fragment given to newInstance, used to add and remove this
     * fragment and to carry results under resultKey; it is nulled in onDestroy, so nothing may use
     * it after that.
     */
    public FragmentManager contactListFragment;
    public LifecycleOwner lifecycleOwner;
    public String fragmentTag = "fragment_tag_pay";
    /**
     * Filled by bindOrderAndShow before the fragment is added, read by onStart and
     * covert2PaymentInfo, and nulled in onDestroy.
     */
    public PayOrder order ;
    public PayCallback listener;
    public String resultKey = "pay_result" ;

    /**
     * Bound to the main looper, so messages that AlipayThread posts from its worker thread are
     * handled on the UI thread.
     */
    public Handler handler = new AlipayHandler(this , Looper.getMainLooper());



    /**
     * The fragment passed in must already be attached, since getParentFragmentManager throws
     * otherwise; the result listener is later tied to that fragment's lifecycle, not to this
     * one's.
     */
    public static PayFragment newInstance( Fragment fragment){
        PayFragment ret = new PayFragment();
        ret.contactListFragment = fragment.getParentFragmentManager();
        ret.order = new PayOrder();
        ret.lifecycleOwner = fragment ; // 生命周期和依附的fragment一致
        return ret ;
    }

    public PayFragment setListener(PayCallback listener){
        this.listener = listener ;
        return this ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, which lets handleWxpayResult receive WeChat
        // results only while this fragment exists.
        RxBus.get().register(this);
        // Anything under resultKey is cleared before the listener is registered, and again in
        // onDestroy, so each instance starts and ends with nothing left under that key.
        contactListFragment.clearFragmentResult(resultKey);
        contactListFragment.clearFragmentResultListener(resultKey);
        // Because the listener is bound to lifecycleOwner, it outlives this fragment's removal in
        // sendResult and delivers once that owner is at least STARTED.
        contactListFragment.setFragmentResultListener(resultKey, lifecycleOwner, new PayResultListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        contactListFragment.clearFragmentResult(resultKey);
        contactListFragment.clearFragmentResultListener(resultKey);
        contactListFragment = null ;
        listener = null ;
        lifecycleOwner = null ;
        order = null ;
        RxBus.get().unregister(this);
        if(payThread != null){
            if(payThread.isAlive()){
                payThread.interrupt();
            }
            payThread = null ;
        }
        if(loadingDialog2 != null){
            loadingDialog2.dismiss();
            loadingDialog2 = null ;
        }
        if(handler != null){
            // Sends what 0, which is distinct from the what 1 used by AlipayThread results, before
            // the reference is dropped.
            handler.sendEmptyMessage(0);
            handler = null ;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check stops the dialog being rebuilt on every restart; it reads order.price and
        // supportPayTypes, so bindOrderAndShow must have filled them first.
        if(loadingDialog2 == null){
            loadingDialog2 = new PriceSelectDialog(getContext());
            loadingDialog2.setCanceledOnTouchOutside(false);
            loadingDialog2.setCancelable(false);
            loadingDialog2.setData(order.price , order.supportPayTypes);
            loadingDialog2.listener = new PayCallbackAdapter(this);
            loadingDialog2.show();
        }
    }

    /**
     * Only hides the loading indicator; no request is sent again.
     */
    public static void resubmitOrder(PayFragment payFragment) {
        payFragment.dismissLoading();
    }

    public static void submitOrder(PayFragment payFragment) {
        payFragment.showLoading("");
        PayOrder order = payFragment.order ;
        // The response is observed against this fragment itself, whereas submitPayOrder observes
        // against lifecycleOwner.
        ApiClient.getInstance().create(PayApi.class).preAlipay(AppServices.getInstance().user.getAqsToken(), covert2PaymentInfo(payFragment))
                .observe(payFragment , new SignObserver(payFragment));
    }


    public static void submitPayOrder(PayFragment payFragment) {
        payFragment.showLoading("");
        PayOrder order = payFragment.order ;
        ApiClient.getInstance().create(PayApi.class).preWxPay(AppServices.getInstance().user.getAqsToken(), covert2PaymentInfo(payFragment))
                .observe(payFragment.lifecycleOwner , new WxPayObserver(payFragment));
    }

    @NonNull
    private static PaymentInfo covert2PaymentInfo(PayFragment payFragment) {
        PaymentInfo paymentInfo = new PaymentInfo() ;
        paymentInfo.amountType = payFragment.order.getAmountType();
        paymentInfo.pricingId = payFragment.order.getPricingId();
        paymentInfo.tradeType = payFragment.order.getTradeType();
        paymentInfo.detailId = payFragment.order.getDetailId();
        paymentInfo.relationUserId = payFragment.order.getRelationUserId();
        return paymentInfo ;
    }

    public static void resubmitOrderOnError(PayFragment dialog) {
        dialog.dismissLoading();
    }

    public static void resubmitOrderOnFailure(PayFragment dialog) {
        dialog.dismissLoading();
    }

    public static void sendResultTo(PayFragment fragment, PayResult result, String msg, boolean success) {
        fragment.sendResult(result , msg , success);
    }

    public static void startPayTaskFor(PayFragment payFragment, String orderInfo) {
        payFragment.startPayTask(orderInfo);
    }

    public static void launchWxPayFor(PayFragment payFragment, PayParams wxPayInfo) {
        payFragment.launchWxPay(wxPayInfo);
    }

    public static PayCallback getListener(PayFragment ctx) {
        return ctx.listener ;
    }

    // 有可能为null
    public static PayOrder getOrder(PayFragment payFragment) {
        return payFragment.order;
    }

    /**
     * A null info leaves everything untouched and adds nothing. amountType is fixed at 1, and
     * supportPayTypeArrays must not be null because addAll throws on null. An existing fragment
     * under fragmentTag is removed in the same transaction, so only this one stays under that tag.
     * commit runs asynchronously, so onStart comes later.
     */
    public void bindOrderAndShow(PricingVosInfo info , long relationUserId , long detailId){
        if (info == null){
            return;
        }
        order.price = info.getPrice();
        order.amountType = 1 ;
        order.pricingId = info.getId();
        order.tradeType = info.tradeType ;
        order.detailId = detailId ;
        order.relationUserId = relationUserId ;
        List<Integer> types = info.supportPayTypeArrays;
        order.supportPayTypes.clear();
        order.supportPayTypes.addAll(types) ;
        Fragment existFragment = contactListFragment.findFragmentByTag(fragmentTag);
        FragmentTransaction ft = contactListFragment.beginTransaction();
        if (existFragment != null) {
            ft.remove(existFragment);
        }
        ft.add(this, fragmentTag);
        ft.commit();
        List<Fragment> fragmentList = contactListFragment.getFragments();
        new StringBuilder("xxx fragment size:").append(fragmentList.size()).toString();
        for (Fragment f :
                fragmentList) {
            new StringBuilder("xxx fragment tag:").append(f.getTag()).toString();
        }
    }


    /**
     * Publishes the Bundle (keys res, msg, success) under resultKey for the listener registered in
     * onCreate, then removes this fragment. commitAllowingStateLoss lets the removal go ahead even
     * after the host has saved state.
     */
    public final void sendResult(PayResult result , String msg , boolean success){
        Bundle bundle = new Bundle();
        bundle.putParcelable("res" , result);
        bundle.putString("msg" , msg);
        bundle.putBoolean("success" , success);
        contactListFragment.setFragmentResult(resultKey , bundle);

        FragmentTransaction ft = contactListFragment.beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    @Subscribe(tags = {@Tag("EVENT_WXPAY_RESULT")})
    public  void handleWxpayResult(final PayResp resp) {
        new StringBuilder("onWxPaySuccess()......result = ").append(ApiClient.toJson(resp)).toString();
        try{
            switch (resp.errCode){
                case 0 :
                    queryOrderStatus(2 , order.recordNo );
                break;
                case -1:
                    sendResult(null , "支付异常" , false);
                    break ;
                case -2:
                    sendResult(null , "用户中途取消支付" , false);
                    break ;
                default:
                    sendResult(null , "支付失败" , false);
            }
        }catch (Exception e){
            new StringBuilder("paymanager , handleWxpayResult occure exception:").append(e.toString()).toString();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // the UI is shown as a dialog in onStart()
    }

    /**
     * Created once in onStart and dismissed and nulled in onDestroy.
     */
    public PriceSelectDialog loadingDialog2;


    public AlipayThread payThread;

    /**
     * Runs the blocking payV2 call off the main thread. The Activity is held weakly so the thread
     * does not keep it alive, and the handler is captured at construction, so results still go to
     * that handler after the fragment drops its own field.
     */
    private class AlipayThread extends Thread{
        public WeakReference<Activity> activityRef ;
        public Handler handler ;
        public String orderInfo ;


        public AlipayThread(@NonNull Activity activity , @NonNull Handler handler  ,  @NonNull String orderInfo){
            this.activityRef = new WeakReference<>(activity) ;
            this.handler = handler ;
            this.orderInfo = orderInfo ;
        }


        @Override
        public void run() {
            try{
                // If the Activity is gone, the thread returns without posting any message.
                if(activityRef.get() ==  null){
                    return ;
                }
                PayTask alipay = new PayTask(activityRef.get());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                String resultStatus = null;
                if(result != null){
                    // Only resultStatus feeds the decision below.
                    for (String key : result.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = result.get(key);
                        } else if (TextUtils.equals(key, "result")) {
                            String alipayResult = result.get(key);
                        } else if (TextUtils.equals(key, "memo")) {
                            String memo = result.get(key);
                        }
                    }
                }
                // A missing resultStatus makes parseInt(null) throw NumberFormatException, which
                // the catch turns into a failure post.
                int statusCode = Integer.parseInt(resultStatus);
                // 9000, 8000 and 6002 all post success with the processing message, 6004 posts
                // failure with the network message, and any other code posts a generic failure.
                switch (statusCode){
                    case 9000 :
                    case 8000 :
                    case 6002 :
                        postResult(true , "正在处理中");
                        break ;
                    case 6004:
                        postResult(false , "网络连接出错");
                        break ;
                    default:
                        postResult(false , "支付失败");
                        break ;
                }
            }catch (Exception e){
                postResult(false , "支付失败") ;
            }
        }


        /**
         * Messages carry what 1 and a Bundle with success and msg, and sendMessage puts them on
         * the main looper's queue.
         */
        public final void postResult(boolean success, String msg) {
            Message message = handler.obtainMessage();
            message.what = 1 ;
            Bundle bundle = new Bundle();
            bundle.putBoolean("success" , success);
            bundle.putString("msg" , msg);
            message.setData(bundle);
            handler.sendMessage(message);
        }


    }

    /**
     * getActivity() must be non-null here, because AlipayThread returns at once without a result
     * when its Activity reference is empty; payThread is kept so that onDestroy can interrupt it.
     */
    public final void startPayTask(String orderInfo){
        payThread = new AlipayThread(getActivity() , handler ,orderInfo );
        payThread.start();
    }

    /**
     * tradeType goes only to AliPayObserver, and only recordNo goes to payAfter; callers pass 1
     * after the Alipay check and 2 after a WeChat errCode of 0.
     */
    public final void queryOrderStatus(int tradeType ,String recordNo){
        showLoading("正在处理");
        RecordNoRequest request = new RecordNoRequest() ;
        request.recordNo = recordNo ;
        ApiClient.getInstance().create(PayApi.class).payAfter(AppServices.getInstance().user.getAqsToken() ,request)
                .observe(lifecycleOwner , new AliPayObserver(this , tradeType));
    }


    /**
     * On success, reads recordNo from order, so order must still be set; on failure, msg is passed
     * straight to sendResult.
     */
    public static void handleCheckResult(PayFragment dialog, boolean success, String msg) {
        if(success){
            dialog.queryOrderStatus(1 , dialog.order.getRecordNo());
        }else{
            dialog.sendResult(null , msg , false);
        }
    }

    /**
     * An empty appid is replaced with the same value used to create and register the IWXAPI, so
     * the request and the registration match. If WeChat isn't installed, the flow ends at once
     * with a failure result; otherwise the outcome arrives later in handleWxpayResult.
     */
    public final void launchWxPay(PayParams info){
        if (TextUtils.isEmpty(info.appid)) {
            info.appid = "YOUR_WX_APP_ID";
        }
        IWXAPI api = WXAPIFactory.createWXAPI(MainApplication.appContext, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = info.appid;
            req.partnerId = info.partnerId;
            req.prepayId = info.prepayId;
            req.nonceStr = info.nonceStr;
            req.timeStamp = info.timestamp;
            req.packageValue = info.packageValue;
            req.sign = info.sign;
            api.sendReq(req);
        } else {
            sendResult(null , "未安装微信" , false);
        }
    }



}
