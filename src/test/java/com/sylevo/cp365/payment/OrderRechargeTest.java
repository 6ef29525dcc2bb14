/*
 * Robolectric tests of the pay method picker and of paying a short order through an outside
 * channel. The channel SDKs are stubs switched by setPaid. Each test clicks pay, which makes the
 * app create a recharge on the stub server, then plays the channel's answer back into the app. It
 * then advances the main looper in 3 s steps while the app queries the recharge status. Only
 * notifyPaid, sent straight to the server, confirms a recharge; without it the queries stop and
 * the app shows "处理中".
 */
package com.sylevo.cp365.payment;

import static org.junit.Assert.*;
import static com.sylevo.cp365.TestSupport.click;
import static com.sylevo.cp365.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.sylevo.cp365.R;
import com.sylevo.cp365.TestSupport;
import com.sylevo.cp365.customview.MDProgressDialog;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.ui.activity.*;
import com.sylevo.cp365.wxapi.WXPayEntryActivity;
import com.unionpay.uppay.PayActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.sylevo.cp365.AppTestRunner;
import org.robolectric.shadows.*;

/** The pay method picker, and recharging through each channel, then polling the recharge status. */
@RunWith(AppTestRunner.class)
public class OrderRechargeTest extends PaymentTestBase {

    /** u1002 (balance 20) pays o0023 (80, 70 with its default voucher): Alipay is preselected. */
    private OrderPaymentActivity openShort() {
        TestSupport.login("13800000002");
        return open(withRole("o0023", "80", "002", "001", "1"));
    }

    /**
     * Reads the check box of row i in the picker's pay method list.
     */
    private static boolean checked(ViewGroup rows, int i) {
        return ((CheckBox) rows.getChildAt(i).findViewById(R.id.pay_method_check_cb)).isChecked();
    }

    @Test
    public void payMethodPicker() {
        // u1001's 500 balance covers 128. Its picker lists six rows, and the second row is
        // disabled.
        OrderPaymentActivity a = open(withRole("o0011", "128", "001", "001", "1"));
        ViewGroup rows = picker(a).findViewById(R.id.pay_method_list_ll);
        assertEquals(6, rows.getChildCount());
        assertNotNull(find(rows.getChildAt(0), "￥500.00"));
        assertFalse(rows.getChildAt(1).isEnabled());
        // Row 2 starts checked. Choosing WeChat moves the check to row 3 and clears the balance
        // text.
        assertTrue(checked(rows, 2));
        clickText(rows, "微信");
        assertEquals("微信支付", text(a, R.id.orderpayment_tv_cb));
        assertEquals("", text(a, R.id.orderpayment_tv_balance));

        // The picker is fetched again so the check state after the choice can be read.
        rows = picker(a).findViewById(R.id.pay_method_list_ll);
        assertTrue(checked(rows, 3) && !checked(rows, 2));
        // Choosing balance restores "可用余额" and the 500 balance.
        clickText(rows, "余额支付");
        assertEquals("可用余额", text(a, R.id.orderpayment_tv_cb));
        assertEquals("￥500.00", text(a, R.id.orderpayment_tv_balance));
    }

    /** Each channel unpaid (its answer), then paid and confirmed by the notify (success dialog). */
    @Test
    public void rechargeThroughEachChannel() throws Exception {
        // Each pair is a channel row and the message the app shows when that channel reports the
        // payment unpaid.
        String[][] channels = {{"支付宝", "用户中途取消"}, {"微信", "用户取消"}, {"银联", "用户取消支付"}, {"银行卡", "用户取消"}};
        for (String[] c : channels) {
            // A fresh server per channel, so o0023 starts unpaid.
            server = TestSupport.freshServer();
            OrderPaymentActivity a = openShort();
            // Alipay is preselected for this user, so only the other channels need picking.
            if (!c[0].equals("支付宝")) {
                clickText(picker(a), c[0]);
            }
            // The same screen makes a failed attempt first, then a paid one.
            for (boolean paid : new boolean[]{false, true}) {
                setPaid(paid);
                // Each click creates a new recharge. Comparing with the id seen before the click
                // makes the wait target that new one.
                String before = server.lastRechargeId();
                click(a.findViewById(R.id.paynow));
                TestSupport.waitFor(() -> server.lastRechargeId() != null && !server.lastRechargeId().equals(before));
                if (paid) {
                    // The notify is sent before the channel answers, so the status queries can
                    // find the recharge paid.
                    notifyPaid(server.lastRechargeId());
                }
                answer(a, c[0]);
                // Should a query come before the notify, the next one comes 3 s later.
                TestSupport.waitFor(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                    return paid ? dialog() instanceof PaymentDialog : c[1].equals(alert());
                });
                if (!paid) {
                    // Dismisses the failure alert before the paid attempt.
                    alertButton();
                }
            }
            assertEquals(c[0], "2", server.order("o0023").get("payStatus"));
            // u1002 keeps its balance of 20 while o0023 becomes paid.
            assertEquals(20, server.balanceOf("u1002"), 0.001);
            clickText(dialogView(), "查看详情");
            assertEquals(NurseOrderDetailActivity.class.getName(), next(a).getComponent().getClassName());
            // Closes this channel's screens before the next row opens new ones.
            closeAll();
        }
    }

    /** WeChat answers the app's entry screen; UnionPay's screen returns its result. */
    private void answer(OrderPaymentActivity a, String channel) {
        // Runs posted main-thread work so the channel's screen start gets recorded.
        shadowOf(Looper.getMainLooper()).idle();
        if (channel.equals("微信")) {
            TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent wx = next(a);
            assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
            // The WeChat entry screen finishes during create.
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wx).create().get().isFinishing());
        } else if (channel.equals("银联")) {
            TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
            // Builds the UnionPay stub screen from the recorded request and hands its result code
            // and intent back to the payment screen.
            Activity pay = Robolectric.buildActivity(PayActivity.class, request.intent).create().get();
            shadowOf(a).receiveResult(request.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        }
    }

    /** Paid but never confirmed: five queries 3 s apart, then "处理中", whose button goes home. */
    @Test
    public void rechargeStatusPollingLimit() {
        // setPaid(true) without notifyPaid leaves the recharge unconfirmed on the server.
        OrderPaymentActivity a = openShort();
        setPaid(true);
        click(a.findViewById(R.id.paynow));
        // Each 3 s step lets the next status query run, until the alert appears.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return "处理中".equals(alert());
        });
        // Each query shows the waits made before it: 0, 0, 1, 2, 3.
        boolean fifth = false;
        // Any shown progress dialog whose text ends in 3 shows that the fifth query ran.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            fifth |= d instanceof MDProgressDialog && find(d.getWindow().getDecorView(), "查询订单状态。。。3") != null;
        }
        assertTrue(fifth);
        // Status "0" means the recharge is still unconfirmed after the last query.
        assertEquals("0", server.rechargeStatus(server.lastRechargeId()));
        alertButton();
        // The alert's button leads to MainActivity.
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
