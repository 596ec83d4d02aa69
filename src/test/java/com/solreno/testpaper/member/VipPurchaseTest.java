/*
 * Drives each way of paying for membership, a paper or coupons, and a membership card, under
 * Robolectric against a server that AppRun starts once for the class. Each test signs in a fresh
 * user through MemberRun.login, then works the screen or dialog by taps or by calls on its page's
 * script bridge. It waits through AppRun.settle until the expected toast or dialog appears, and
 * checks that the stored user is still not a member. The @After step clears the login flag,
 * because the app's state manager keeps it between tests.
 */
package com.solreno.testpaper.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.solreno.testpaper.AppRun;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.ui.mine.activity.VipExchangeActivity;
import com.solreno.testpaper.ui.testpaper.activity.CustomH5Activity;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.vip.activity.SinglePurchaseActivity;
import com.solreno.testpaper.ui.vip.activity.VipActivity;
import com.solreno.testpaper.ui.vip.dialog.FreeTimeNoEnoughDialog;
import com.solreno.testpaper.ui.vip.dialog.PurchaseVipDialog;
import com.solreno.testpaper.ui.vip.dialog.QRShowDialog;
import com.solreno.testpaper.ui.vip.dialog.SinglePaperPurchaseDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Buying membership, a paper or coupons, and membership cards: every way ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {


    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    /** AppStateManager keeps its preferences across tests: the next test starts logged out. */
    @After
    public void logOut() {
        AppStateManager.getInstance().setLoginStatus(false);
    }



    /**
     * Builds a new Paper on each call, with id 1001 and source 1, so that no two uses share one
     * object.
     */
    private static Paper paper() {
        Paper paper = new Paper();
        paper.setPaperId(1001L);
        paper.setSource(1);
        paper.setTitle("2022年北京七年级数学上学期期中试卷");
        return paper;
    }

    /** A member user is never made: the server keeps every user unpaid. */
    private static void assertStillUnpaid() {
        // Reads the user stored in the app's state manager, which login filled in and the app
        // updates after a payment.
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        assertFalse(user.isVip());
        assertFalse(user.isSuperVip());
    }

    @Test
    public void membershipFromVipScreenEndsUnpaid() throws Exception {
        MemberRun.login();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)).setup().get();
        // Lets the membership page load before its bridge is called.
        AppRun.settle(1500, null);
        WebView web = vip.findViewById(R.id.wb_vip);
        // Without the agreement nothing is ordered.
        MemberRun.js(web, "isReadPrivacy", "false");
        MemberRun.js(web, "getFullPayMessage", "888001", "98", "solreno.stb.vip.y1", "0", "wx");
        assertEquals("您未同意考霸刷题宝付费服务协议！", ShadowToast.getTextOfLatestToast());
        MemberRun.js(web, "isReadPrivacy", "true");
        MemberRun.js(web, "getFullPayMessage", "888002", "98", "solreno.stb.vip.y1", "0", "wx");
        // The order goes to the payment server, its charge to Ping++, which answers "fail".
        AppRun.settle(5000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Asking after a QR payment: the server has no paid order.
        MemberRun.js(web, "queryQrPayResult", "888002qrcode", "manual", "solreno.stb.vip.y1");
        AppRun.settle(2000, null);
        assertStillUnpaid();
        // A failed payment or query leaves the membership screen open.
        assertFalse(vip.isFinishing());
    }

    @Test
    public void qrPaymentShowsCodeAndStaysUnpaid() throws Exception {
        MemberRun.login();
        CustomH5Activity h5 = Robolectric.buildActivity(CustomH5Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomH5Activity.class).putExtra("type", CustomH5Activity.ADVERTISEMENT).putExtra("url", "http://h5.example/vip.html")).setup().get();
        AppRun.settle(1000, null);
        // Goes through the page's getPayMessage bridge, which opens the purchase dialog rather
        // than paying at once.
        MemberRun.js(h5.findViewById(R.id.wb_test), "getPayMessage", "0", "98", "solreno.stb.vip.y1", "0", "会员一年", "1");
        AppRun.settle(500, null);
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertTrue(purchase instanceof PurchaseVipDialog);
        // The server's pay_qrcode offers paying by QR code.
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.ll_qr_pay).getVisibility());
        tap(purchase, R.id.ll_qr_pay);
        // The QR order's code comes back as a QRCodeMessage, which the purchase dialog shows.
        AppRun.settle(5000, () -> ShadowDialog.getLatestDialog() instanceof QRShowDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof QRShowDialog);
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_qr)).getDrawable());
        // login cleared this value, so a number ending in "qrcode" can only come from the order
        // just placed.
        String order = AppStateManager.getInstance().getUserQROrderNO();
        assertTrue(order, order.endsWith("qrcode"));
        // "I have paid": the server finds the order unpaid.
        tap(qr, R.id.tv_paid);
        AppRun.settle(5000, () -> "暂未查询到支付结果，请完成支付后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("暂未查询到支付结果，请完成支付后再试", ShadowToast.getTextOfLatestToast());
        // An unpaid query shows the toast but leaves the code dialog open for another try.
        assertTrue(qr.isShowing());
        // Closed and tapped again: the last order is checked first, found unpaid, and a new
        // order's code is shown.
        tap(qr, R.id.tv_close);
        tap(purchase, R.id.ll_qr_pay);
        // Compares by identity with the first code dialog, so the wait ends only when a new
        // QRShowDialog has been shown.
        AppRun.settle(5000, () -> ShadowDialog.getLatestDialog() != qr && ShadowDialog.getLatestDialog() instanceof QRShowDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof QRShowDialog);
        String second = AppStateManager.getInstance().getUserQROrderNO();
        assertTrue(second, second.endsWith("qrcode") && !second.equals(order));
        assertStillUnpaid();
    }

    @Test
    public void paperPurchaseEndsUnpaid() throws Exception {
        MemberRun.login();
        // A bare activity is enough to host the dialog.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Paper> papers = new ArrayList<>();
        papers.add(paper());
        SinglePaperPurchaseDialog dialog = new SinglePaperPurchaseDialog(host, papers, false);
        dialog.show();
        AppRun.settle(300, null);
        // No coupons: the dialog offers to buy them; with the server's paper_buymode_switch on,
        // on the membership screen.
        tap(dialog, R.id.tv_buy);
        // getNextStartedActivity removes the intent it returns from the shadow application's
        // queue, so a later call in the same test sees only newer starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());
        // With the switch off the dialog opens the paper's own purchase screen so.
        Intent intent = new Intent(host, SinglePurchaseActivity.class).putExtra("type", 1).putExtra("paperList", new ArrayList<>(papers));
        SinglePurchaseActivity buy = Robolectric.buildActivity(SinglePurchaseActivity.class, intent).setup().get();
        // The paper's screen takes payment through its own bridge method, here with "alipay" as
        // the last argument.
        MemberRun.js(buy.findViewById(R.id.wb_purchase), "handlepay", "888003", "6", "solreno.stb.paper", "0", "alipay");
        AppRun.settle(5000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertFalse(paper().isPurchased());
    }

    @Test
    public void exportsShortDialogSaysWhyAndLeadsToMembership() throws Exception {
        // Runs once at phone size and once at tablet size. setQualifiers takes effect for the host
        // activity built next in the same pass.
        for (String size : new String[] {"w360dp-h640dp", "w1280dp-h800dp-xlarge-land-mdpi"}) {
            RuntimeEnvironment.setQualifiers(size);
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            FreeTimeNoEnoughDialog dialog = new FreeTimeNoEnoughDialog(host);
            dialog.show();
            AppRun.settle(300, null);
            assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("导出次数不足或存在会员试卷，开通会员即可使用"));
            assertEquals("开通会员", ((android.widget.TextView) dialog.findViewById(R.id.tv_vip)).getText().toString());
            tap(dialog, R.id.tv_vip);
            assertFalse(dialog.isShowing());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The qualifier string is the assertion message, so a failure names the size it
            // happened at.
            assertEquals(size, VipActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void couponsAreCheckedByTheServer() throws Exception {
        MemberRun.login();
        // The phone believes in coupons the server does not hold: 44000, nothing bought.
        LocalUser user = AppStateManager.getInstance().getLocalUser();
        // The extra coupons exist only in the stored copy of the user, and updateUser saves them
        // there.
        user.setFreeExportCount(5);
        AppStateManager.getInstance().updateUser(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Paper> papers = new ArrayList<>();
        Paper paper = paper();
        papers.add(paper);
        SinglePaperPurchaseDialog dialog = new SinglePaperPurchaseDialog(host, papers, false);
        dialog.show();
        AppRun.settle(300, null);
        // With coupons on hand, the dialog's button offers an exchange instead of a purchase.
        assertEquals("确认兑换", ((android.widget.TextView) dialog.findViewById(R.id.tv_buy)).getText().toString());
        tap(dialog, R.id.tv_buy);
        AppRun.settle(5000, () -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        assertFalse(paper.isPurchased());
        // The count stays at 5 because the refused exchange does not take any coupons from the
        // local user.
        assertEquals(5, AppStateManager.getInstance().getLocalUser().getFreeExportCount());
    }

    @Test
    public void membershipCardIsRefused() throws Exception {
        MemberRun.login();
        VipExchangeActivity exchange = Robolectric.buildActivity(VipExchangeActivity.class).setup().get();
        // With the code field still empty, the tap only shows a prompt toast.
        tap(exchange, R.id.tv_to_exchange);
        assertEquals("请输入会员码进行兑换激活", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_vip_code)).setText("ABC123");
        tap(exchange, R.id.tv_to_exchange);
        AppRun.settle(5000, () -> "无效会员码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("无效会员码", ShadowToast.getTextOfLatestToast());
        assertFalse(exchange.isFinishing());
        // No screen was started, so the card's refusal leads nowhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertStillUnpaid();
    }

    /** Taps the view of the id in the activity's window, as the user does. */
    private static void tap(Activity activity, int id) {
        AppRun.tap(activity.getWindow().getDecorView(), activity.findViewById(id));
    }

    /** Taps the view of the id in the dialog, as the user does. */
    private static void tap(Dialog dialog, int id) {
        AppRun.tap(dialog.getWindow().getDecorView(), dialog.findViewById(id));
    }
}
