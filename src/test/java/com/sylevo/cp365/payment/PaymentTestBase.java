/*
 * Shared setup and helpers for the payment tests. Before each test it replaces the stub server,
 * logs in 13800000001 and sets every payment stub to unpaid. After each test it destroys every
 * screen started through start. Tests open the payment screen with open, which waits for it to
 * settle. They then read it through helpers that find views by exact text, return the showing
 * dialog or alert, and open the pay method picker.
 */
package com.sylevo.cp365.payment;

import static com.sylevo.cp365.TestSupport.click;
import static com.sylevo.cp365.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bankcard.pay.BankCardPayer;
import com.sylevo.cp365.R;
import com.sylevo.cp365.TestSupport;
import com.sylevo.cp365.dialog.SelectPayMethodDialog;
import com.sylevo.cp365.stubserver.StubServer;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

/** Opens the payment screen for a logged-in user and reads what it shows. */
abstract class PaymentTestBase {
    /**
     * Set by setUp and replaced by tests that need a fresh server partway through.
     */
    StubServer server;
    /**
     * Controllers of every screen built by start, torn down in closeAll.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        TestSupport.login("13800000001");
        // The paid flag is set on the stub classes themselves, so it is reset here rather than
        // carried over from an earlier test.
        setPaid(false);
    }

    /** Every payment stand-in answers paid, or not. */
    static void setPaid(boolean paid) {
        PayTask.setPaid(paid);
        WXAPIFactory.setPaid(paid);
        PayActivity.setPaid(paid);
        BankCardPayer.setPaid(paid);
    }

    /** Destroyed screens leave EventBus, so later events reach only live ones. */
    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            // Moves each screen through the rest of its lifecycle in order.
            c.pause().stop().destroy();
        }
        // Cleared so the next teardown sees only screens opened since this one.
        opened.clear();
    }

    static Intent withRole(String order, String price, String role, String code, String fromWhere) {
        return OrderPaymentActivity.createIntentWithRole(RuntimeEnvironment.getApplication(), order, price, role, code, "", fromWhere);
    }

    <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume before the screen is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Waits for the balance (enough to pay) or a preselected channel. */
    OrderPaymentActivity open(Intent intent) {
        OrderPaymentActivity a = start(OrderPaymentActivity.class, intent);
        // && binds before ||. The wait ends when a channel label shows instead of "可用余额", or when
        // the balance is shown and the button reads "立即支付".
        TestSupport.waitFor(() -> !text(a, R.id.orderpayment_tv_cb).equals("可用余额")
                || !text(a, R.id.orderpayment_tv_balance).isEmpty() && text(a, R.id.paynow).equals("立即支付"));
        return a;
    }

    /** Clicks the view showing this text, or its clickable row. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        // Climbs to the nearest clickable ancestor. The text must be present, since a null view
        // would throw here.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static View find(View root, String text) {
        // Matches the whole text exactly, not a substring.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth-first in child order, so the first match found wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    static View dialogView() {
        // Needs a showing dialog; with none, dialog() returns null and this throws.
        return dialog().getWindow().getDecorView();
    }

    /** The message of the showing result AlertDialog, or null. */
    static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? shadowOf(d).getMessage().toString() : null;
    }

    /** Taps its button ("确定", "返回首页"). */
    static void alertButton() {
        // The result alert's button is its negative one.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    /** Taps the pay method icon until the picker shows. */
    static View picker(OrderPaymentActivity a) {
        TestSupport.waitFor(() -> {
            if (!(dialog() instanceof SelectPayMethodDialog)) {
                // Clicks only while the picker is absent, so a retry does not click the icon again
                // once the picker is up.
                click(a.findViewById(R.id.orderpayment_canmoney_img));
            }
            return dialog() instanceof SelectPayMethodDialog;
        });
        return dialogView();
    }

    static Intent next(Activity a) {
        // Consumes the recorded intent, so each call returns the next started screen rather than
        // the same one again.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The payment provider's confirmation of a recharge, sent to the server. */
    static void notifyPaid(String rechargeId) throws Exception {
        // A plain GET to the stub server's notify endpoint with status 1; the response body is
        // ignored.
        new URL("http://" + StubServer.HOST + ":" + StubServer.PORT + "/recharge/notify?status=1&rechargeId=" + rechargeId).openStream().close();
    }
}
