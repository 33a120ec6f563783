/*
 * Drives the wallet, VIP and chat pay-sheet screens end to end under Robolectric against the stub
 * backend. Each test registers a fresh user, signs in through the start screen, opens a Me-tab row
 * or a profile, clicks the app's own views, and then checks both what the screen shows and what
 * the server reports. Every activity built through built() goes onto the shared screens list, so
 * closeScreens can tear it down after each test. next() pairs with
 * StubBackend.awaitNextStartedActivity to follow the app from one screen to the next. idle() pumps
 * the main looper in real time because server answers arrive asynchronously.
 */
package com.milavia.coverface.main.me.ui;

import com.milavia.coverface.wxapi.WXPayEntryActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hwangjr.rxbus.RxBus;
import com.milavia.coverface.R;
import com.milavia.coverface.StubBackend;
import com.milavia.coverface.login.ui.WelcomActivity;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;
import com.milavia.coverface.main.park.ui.DetailActivity;
import com.milavia.coverface.main.ui.MainActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.ui.dialog.AliPayDialog;
import app.ui.dialog.PriceSelectDialog;
import app.ui.dialog.WalletPricingDialog;
import app.ui.dialog.WalletTipDialog;

/** VIP, pay sheet and wallet (J89–J95), reached from the Me tab of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Set by paySheetForChat from the partner's check response and read by unlocked(). It is
     * static so the static helpers can share it within one test.
     */
    private static long herId;
    /** Runs on the new account's token before it signs in (state the server should hold already). */
    static Consumer<String> beforeSignIn = t -> { };
    /**
     * Kept newest first, because built() inserts at index 0. closeScreens therefore destroys the
     * most recently opened screen first. The list is static, so it must be cleared after every
     * test.
     */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // Starts the stub backend before each test. Every helper below posts to it or waits on its
        // record of started activities.
        StubBackend.start();
    }

    /** Signs a new user in through the start screen, opens the Me tab and clicks one of its rows. */
    static Activity openFromMe(String phone, int gender, int rowId) throws Exception {
        // Only MainActivity is returned by signIn; the Me tab and the row are then clicked on its
        // views directly.
        MainActivity main = signIn(phone, gender);
        main.findViewById(R.id.tab_me).performClick();
        // Gives the Me tab 300 ms of looper time before its row is clicked.
        idle(300);
        main.findViewById(rowId).performClick();
        // Returns whatever screen the row click started, built and set up through next().
        return next();
    }

    /** Registers a user with a finished profile and signs it in through the start screen. */
    static MainActivity signIn(String phone, int gender) throws Exception {
        // register returns the new account's token, which every later request for this user
        // carries.
        String t = StubBackend.register(phone, "123456");
        // Completes the profile before sign-in. The nickname takes the phone from index 7 onward,
        // so "13900000089" becomes "U0089".
        StubBackend.post("aqs/uapi/auth/register3", t, Map.of("gender", gender, "nickName", "U" + phone.substring(7),
                "birthday", "1995-01-01", "height", 170, "weight", 55, "cityIds", "1"));
        beforeSignIn.accept(t);
        // Reset straight after use, so a hook set by one test applies to exactly one sign-in.
        beforeSignIn = x -> { };
        Application app = RuntimeEnvironment.getApplication();
        // The token is committed to sp_system before the launch activity is built; token() reads
        // it back from the same key.
        app.getSharedPreferences("sp_system", 0).edit().putString("token", t).commit();
        Robolectric.buildActivity(WelcomActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // Waits up to 5000 ms for the intent the start screen fires, and builds MainActivity from
        // it.
        return (MainActivity) built(Robolectric.buildActivity(MainActivity.class, StubBackend.awaitNextStartedActivity(5000)));
    }

    static Activity next() throws Exception {
        // Waits up to 5000 ms. If no activity was started, the null intent fails the test at
        // getComponent().
        Intent intent = StubBackend.awaitNextStartedActivity(5000);
        // Resolves the target class from the intent, so one helper follows any screen. asSubclass
        // throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = built(Robolectric.buildActivity(type, intent));
        idle(300);
        return a;
    }

    static Activity built(ActivityController<? extends Activity> screen) {
        screens.add(0, screen);
        // setup() runs the controller through create, start and resume before the instance is
        // returned.
        return screen.setup().get();
    }

    /** Closes the screens a test opened, so their pay helpers leave the shared RxBus. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Cleared because the static list would otherwise carry destroyed controllers into the
        // next test.
        screens.clear();
    }

    /** Runs the main looper for a while so server answers arrive. */
    static void idle(long millis) throws InterruptedException {
        // The loop runs at least once, even for 0 ms. For 300 ms it makes roughly 15 passes of
        // idle-then-sleep-20-ms.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // One last idle drains work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String token() {
        // Returns "" when no user has signed in yet.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp_system", 0).getString("token", "");
    }

    @Test
    public void j89_vipPricesThenUnpaidStaysUnbought() throws Exception {
        MemberCenterActivity vip = (MemberCenterActivity) openFromMe("13900000089", 1, R.id.fragment_me_vip_time);
        // The VIP screen must have loaded at least one price from the server before the pay button
        // is pressed.
        assertTrue(vip.pricingAdapter.getItemCount() > 0);
        assertTrue(((TextView) vip.findViewById(R.id.price_text)).getText().toString().endsWith("元"));
        // No result status is set on PayTask here, and the test expects the cancel toast.
        vip.findViewById(R.id.pay_button).performClick();
        idle(1500);
        assertEquals("用户中途取消支付", ShadowToast.getTextOfLatestToast());
        // The server is asked directly, so the screen's state cannot mask a VIP flag set by
        // mistake.
        assertFalse(StubBackend.post("aqs/uapi/user/check", token(), new HashMap<>()).get("vip").getAsBoolean());
    }

    @Test
    public void j89_sdkSaysPaidButServerOrderUnpaid() throws Exception {
        MemberCenterActivity vip = (MemberCenterActivity) openFromMe("13900000289", 1, R.id.fragment_me_vip_time);
        // Clicking the first pricing row must show "30元" in the price text.
        vip.pricingList.getChildAt(0).performClick();
        assertEquals("30元", ((TextView) vip.findViewById(R.id.price_text)).getText().toString());
        PayTask.setNextResultStatus("9000");
        vip.findViewById(R.id.pay_button).performClick();
        idle(2000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        assertFalse(StubBackend.post("aqs/uapi/user/check", token(), new HashMap<>()).get("vip").getAsBoolean());
    }

    @Test
    public void j89_wechatPayWithoutWechat() throws Exception {
        MemberCenterActivity vip = (MemberCenterActivity) openFromMe("13900000189", 1, R.id.fragment_me_vip_time);
        // The second pay-type row switches payType to 2, the WeChat path, while WXAPIFactory still
        // reports WeChat as not installed.
        vip.payTypeList.getChildAt(1).performClick();
        assertEquals(2, vip.payType);
        vip.findViewById(R.id.pay_button).performClick();
        idle(800);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(StubBackend.post("aqs/uapi/user/check", token(), new HashMap<>()).get("vip").getAsBoolean());
    }

    /** Billing stand-in: the user buys 300 gold on the server (an order the test itself marks paid). */
    static void buyGold(String phone) {
        // Creates an order on the server for the signed-in user. The assert then requires markPaid
        // to succeed on that user's latest record. The wallet tests then expect 300 gold.
        StubBackend.post("aqs/uapi/pay/preAli", token(), Map.of("pricingId", 202, "tradeType", 20, "amountType", 1));
        assertTrue(StubBackend.server().markPaid(StubBackend.server().lastRecordNo(phone)));
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static WalletActivity goldTab(WalletActivity wallet) throws Exception {
        ((RadioButton) wallet.findViewById(R.id.gold_button)).setChecked(true);
        idle(500);
        return wallet;
    }

    @Test
    public void j91_walletShowsInvoices() throws Exception {
        WalletActivity wallet = (WalletActivity) openFromMe("13900000091", 2, R.id.my_profile_fragment_wallet_text);
        // A new user starts with a zero balance and the unbound-account text.
        assertEquals("0", text(wallet, R.id.available_text));
        assertEquals(wallet.getString(R.string.real_name_wait_perfect), text(wallet, R.id.aliay_account_text));
        buyGold("13900000091");
        goldTab(wallet);
        // One purchase gives 300 gold and one invoice row.
        assertEquals("300", text(wallet, R.id.available_text));
        assertEquals(1, wallet.adapter.items.size());
        wallet.requestInvoice();
        idle(500);
        // A second invoice request still shows one row, so a reload replaces the list instead of
        // appending to it.
        assertEquals(1, wallet.adapter.items.size());
    }

    @Test
    public void j91_emptyLaterPageKeepsInvoices() throws Exception {
        WalletActivity wallet = (WalletActivity) openFromMe("13900001091", 2, R.id.my_profile_fragment_wallet_text);
        // Twenty purchases make twenty invoices, and the test expects all twenty on the first
        // page.
        for (int i = 0; i < 20; i++) {
            buyGold("13900001091");
        }
        goldTab(wallet);
        assertEquals(20, wallet.adapter.items.size());
        // Triggers the next page directly. The server has nothing more, and the twenty rows
        // already shown must stay.
        new app.me.callback.WalletLoadMoreListener(wallet).onLoadMore();
        idle(500);
        assertEquals(20, wallet.adapter.items.size());
    }

    @Test
    public void j92_rechargeShowsPricesThenUnpaid() throws Exception {
        WalletActivity wallet = goldTab((WalletActivity) openFromMe("13900000092", 1, R.id.my_profile_fragment_wallet_text));
        wallet.findViewById(R.id.recharge_button).performClick();
        idle(500);
        WalletPricingDialog prices = (WalletPricingDialog) ShadowDialog.getLatestDialog();
        // The recharge dialog lists three prices; clicking index 1 opens the pay sheet.
        assertEquals(3, prices.adapter.getItemCount());
        prices.onItemClick(null, null, 1, 0);
        ((PriceSelectDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.text_confirm).performClick();
        idle(1500);
        assertEquals("用户中途取消支付", ShadowToast.getTextOfLatestToast());
        // A cancelled payment leaves the gold balance at "0".
        assertEquals("0", text(wallet, R.id.available_text));
    }

    @Test
    public void j92_rechargePaidByWechatAddsGold() throws Exception {
        // Turned back off in finally, so later tests see WeChat as not installed even if this one
        // fails.
        WXAPIFactory.setWXAppInstalled(true);
        try {
            WalletActivity wallet = goldTab((WalletActivity) openFromMe("13900000192", 1, R.id.my_profile_fragment_wallet_text));
            wallet.findViewById(R.id.recharge_button).performClick();
            idle(500);
            ((WalletPricingDialog) ShadowDialog.getLatestDialog()).onItemClick(null, null, 1, 0);
            PriceSelectDialog sheet = (PriceSelectDialog) ShadowDialog.getLatestDialog();
            // Picks the sheet's second pay option, which this test drives through the WeChat path.
            sheet.onItemClick(null, null, 1, 0);
            sheet.confirmView.performClick();
            idle(800);
            // Marks the order paid on the server before the WeChat callback arrives, so the app's
            // check after the callback finds it paid.
            assertTrue(StubBackend.server().markPaid(StubBackend.server().lastRecordNo("13900000192")));
            PayResp resp = new PayResp();
            resp.errCode = 0;
            // Stands in for WeChat's return: WXPayEntryActivity is built with a PayResp of errCode
            // 0 in RESP_EXTRA.
            Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra(WXAPIFactory.RESP_EXTRA, resp)).setup();
            idle(800);
            assertEquals("300", text(wallet, R.id.available_text));
        } finally {
            WXAPIFactory.setWXAppInstalled(false);
        }
    }

    @Test
    public void j93_withdrawCashNeedsBoundAlipay() throws Exception {
        WalletActivity wallet = (WalletActivity) openFromMe("13900000093", 2, R.id.my_profile_fragment_wallet_text);
        wallet.findViewById(R.id.withdraw_button).performClick();
        // With an empty balance, the click is refused at once; the toast is checked with no idle.
        assertEquals(wallet.getString(R.string.balance_isnot_enough), ShadowToast.getTextOfLatestToast());
        buyGold("13900000093");
        // Converts this user's bought gold on the server. After the refresh, the cash tab shows
        // "30" for the 300 gold.
        StubBackend.post("aqs/uapi/wallet/withdrawalGold/step2", token(), new HashMap<>());
        wallet.requestAmount(false);
        idle(500);
        assertEquals("30", text(wallet, R.id.available_text));
        wallet.findViewById(R.id.withdraw_button).performClick();
        idle(500);
        // Cash exists now, but no Alipay account is bound. The withdraw click shows a toast and
        // opens BindAlipayDialog.
        assertEquals("请先绑定支付宝", ShadowToast.getTextOfLatestToast());
        assertTrue(wallet.getSupportFragmentManager().findFragmentByTag("BindAlipayDialog") != null);
    }

    @Test
    public void j94_goldWithdrawConfirmConverts() throws Exception {
        WalletActivity wallet = goldTab((WalletActivity) openFromMe("13900000094", 2, R.id.my_profile_fragment_wallet_text));
        wallet.findViewById(R.id.withdraw_button).performClick();
        // On the gold tab with no gold, the click is refused with a different message.
        assertEquals(wallet.getString(R.string.gold_in_is_too_more), ShadowToast.getTextOfLatestToast());
        buyGold("13900000094");
        wallet.requestAmount(false);
        idle(500);
        wallet.findViewById(R.id.withdraw_button).performClick();
        idle(500);
        WalletTipDialog tip = (WalletTipDialog) ShadowDialog.getLatestDialog();
        // The tip states the rate: 300 gold for 30.0 yuan, ten gold per yuan.
        assertEquals("300金币可兑换30.0元", tip.messageView.getText().toString());
        tip.findViewById(R.id.tv_ok).performClick();
        idle(800);
        // Confirming spends all the gold, so the gold balance reads "0".
        assertEquals("0", text(wallet, R.id.available_text));
        // The server's wallet now reports an availableAmount of 3000.
        assertEquals(3000, StubBackend.post("aqs/uapi/wallet/1", token(), new HashMap<>()).get("availableAmount").getAsInt());
    }

    @Test
    public void j95_bindAlipayThenWithdrawCash() throws Exception {
        WalletActivity wallet = (WalletActivity) openFromMe("13900000095", 2, R.id.my_profile_fragment_wallet_text);
        wallet.findViewById(R.id.aliay_account_text).performClick();
        idle(300);
        AliPayDialog bind = (AliPayDialog) wallet.getSupportFragmentManager().findFragmentByTag("BindAlipayDialog");
        bind.confirmButton.performClick();
        // An empty form is refused before any request, and the contact-bundle toast is shown.
        assertEquals(wallet.getString(R.string.not_contact_bundle_tip_2), ShadowToast.getTextOfLatestToast());
        // A refused form stays open with what was typed.
        bind.accountInput.setText("me@example.com");
        bind.confirmButton.performClick();
        // With only the account filled in, the name hint is shown next.
        assertEquals(wallet.getString(R.string.real_name_input_hint), ShadowToast.getTextOfLatestToast());
        idle(300);
        assertTrue(bind.getDialog().isShowing());
        assertEquals("me@example.com", bind.accountInput.getText().toString());
        bind.nameInput.setText("Wang");
        bind.confirmButton.performClick();
        idle(500);
        // Once both fields are filled in, the wallet row shows the account followed by the name in
        // brackets. The server then holds the account.
        assertEquals("me@example.com(Wang)", text(wallet, R.id.aliay_account_text));
        assertEquals("me@example.com", StubBackend.post("aqs/uapi/wallet/1", token(), new HashMap<>()).get("aliPayAccount").getAsString());
        // J93 again: now the real-identity gate answers (4000804) and opens the check.
        buyGold("13900000095");
        StubBackend.post("aqs/uapi/wallet/withdrawalGold/step2", token(), new HashMap<>());
        wallet.requestAmount(false);
        idle(500);
        wallet.findViewById(R.id.withdraw_button).performClick();
        idle(500);
        // With Alipay bound, the withdraw click reaches the real-identity check. The app shows a
        // toast and starts RealIdentityActivity.
        assertEquals("请先完成真人认证", ShadowToast.getTextOfLatestToast());
        assertEquals(RealIdentityActivity.class.getName(), StubBackend.awaitNextStartedActivity(1000).getComponent().getClassName());
    }

    /** A man without VIP opens her profile, taps "contact her" and picks the paid unlock in the gate dialog. */
    static PriceSelectDialog paySheetForChat(String phone) throws Exception {
        // The partner's phone is derived from the man's phone. "13900000090" keeps "090" from
        // index 8 and gives "13900001090", so each test gets its own partner.
        String her = StubBackend.registerCompleteUser("13900001" + phone.substring(8), "123456");
        herId = StubBackend.post("aqs/uapi/user/check", her, new HashMap<>()).get("id").getAsLong();
        // Gender 1 here, the man in the doc comment above.
        MainActivity main = signIn(phone, 1);
        DetailActivity.start(main, herId);
        Activity detail = next();
        idle(500);
        // Tapping the private image slider opens the gate dialog. Its paid option is then found by
        // text anywhere in the dialog's view tree.
        detail.findViewById(R.id.user_detail_loce_private_image_slider).performClick();
        idle(300);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "付费查看和私聊(20)元"));
        idle(300);
        return (PriceSelectDialog) ShadowDialog.getLatestDialog();
    }

    static boolean click(View view, String text) {
        // Depth-first search. The first TextView whose text equals the label is clicked, and its
        // performClick result is returned. Any other View type is skipped.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the server holds: whether the signed-in man may chat with her. */
    static boolean unlocked() {
        // Reads the server's unbanChat flag for the partner, using the signed-in man's token.
        return StubBackend.post("aqs/uapi/user/detail", token(), Map.of("userId", herId)).get("unbanChat").getAsBoolean();
    }

    @Test
    public void j90_paySheetUnpaidResult() throws Exception {
        PriceSelectDialog sheet = paySheetForChat("13900000090");
        // The sheet's title shows the same 20 as the gate option that opened it.
        assertEquals("￥20", sheet.titleView.getText().toString());
        sheet.confirmView.performClick();
        idle(1500);
        // No chat screen may start within 300 ms, because the payment was never made.
        assertNull(StubBackend.awaitNextStartedActivity(300));
        assertFalse(unlocked());
    }

    @Test
    public void j90_sdkSaysPaidButServerOrderUnpaid() throws Exception {
        PriceSelectDialog sheet = paySheetForChat("13900000290");
        PayTask.setNextResultStatus("9000");
        sheet.confirmView.performClick();
        idle(2000);
        // The SDK's 9000 alone must not open the chat while the server order is unpaid.
        assertNull(StubBackend.awaitNextStartedActivity(300));
        assertFalse(unlocked());
    }

    @Test
    public void j90_paySheetPaidByWechatIsHeld() throws Exception {
        WXAPIFactory.setWXAppInstalled(true);
        try {
            PriceSelectDialog sheet = paySheetForChat("13900000190");
            sheet.onItemClick(null, null, 1, 0);
            sheet.confirmView.performClick();
            idle(800);
            assertTrue(StubBackend.server().markPaid(StubBackend.server().lastRecordNo("13900000190")));
            PayResp resp = new PayResp();
            resp.errCode = 0;
            Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra(WXAPIFactory.RESP_EXTRA, resp)).setup();
            // After the server marks the order paid and WeChat returns errCode 0, the app opens
            // the chat screen within 3000 ms. The server then reports chat as unlocked.
            assertEquals(MessageUserActivity.class.getName(), StubBackend.awaitNextStartedActivity(3000).getComponent().getClassName());
            assertTrue(unlocked());
        } finally {
            WXAPIFactory.setWXAppInstalled(false);
        }
    }
}
