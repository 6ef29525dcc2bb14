/*
 * Robolectric tests that open OrderPaymentActivity through its intent factories and drive it
 * against the stub server and login that PaymentTestBase sets up. Each test opens the screen and
 * waits for the voucher or balance text to load. It then clicks views and checks the shown text,
 * the server's balances, payStatus and voucher use, and the screen the payment screen starts or
 * the result it returns. Expected balances are derived from u1001's starting balance of 500.
 */
package com.sylevo.cp365.payment;

import static org.junit.Assert.*;
import static com.sylevo.cp365.TestSupport.click;
import static com.sylevo.cp365.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.*;
import android.widget.*;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.TestSupport;
import com.sylevo.cp365.customview.MDProgressDialog;
import com.sylevo.cp365.dialog.*;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.sylevo.cp365.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The payment screen, opened from each of its factories: prices, balance and vouchers, paying, leaving. */
@RunWith(AppTestRunner.class)
public class OrderPaymentTest extends PaymentTestBase {

    @Test
    public void factoriesShowPrices() {
        // Uses start rather than open, so the prices come straight from the factory arguments: 50
        // less the 10 yuan voucher is 40.
        OrderPaymentActivity a = start(OrderPaymentActivity.class, OrderPaymentActivity.createIntentWithVoucher(
                RuntimeEnvironment.getApplication(), "o3001", "50", "10", "v001", "003", "000", ""));
        assertEquals("￥50.00", text(a, R.id.orderpayment_tv_money));
        assertEquals("￥40.00", text(a, R.id.orderpayment_actual_money));
        assertEquals("10元", text(a, R.id.orderpayment_getcoupons_tv));
        // The plain factory carries no voucher, so only the price line is checked.
        a = start(OrderPaymentActivity.class, OrderPaymentActivity.createIntent(RuntimeEnvironment.getApplication(), "o0011", "128", "1"));
        assertEquals("￥128.00", text(a, R.id.orderpayment_tv_money));
    }

    @Test
    public void balanceVoucherAndChannel() {
        // For role 003 with code 000 the screen applies the 10 yuan voucher by itself, giving 50 −
        // 10 = 40. The 500 balance covers that, so the shortfall tip stays hidden.
        OrderPaymentActivity a = open(withRole("o3001", "50", "003", "000", "1"));
        TestSupport.waitFor(() -> text(a, R.id.orderpayment_getcoupons_tv).equals("10元"));
        assertEquals("￥40.00", text(a, R.id.orderpayment_actual_money));
        assertEquals("￥500.00", text(a, R.id.orderpayment_tv_balance));
        assertEquals(View.GONE, a.findViewById(R.id.tv_tips).getVisibility());

        // The second user's balance of 20 cannot cover o0023 (70 after its voucher), so Alipay is
        // preselected, no balance is shown and the button still reads "立即支付".
        TestSupport.login("13800000002");
        OrderPaymentActivity b = open(withRole("o0023", "80", "002", "001", "1"));
        assertEquals("支付宝支付", text(b, R.id.orderpayment_tv_cb));
        assertEquals("", text(b, R.id.orderpayment_tv_balance));
        assertEquals("立即支付", text(b, R.id.paynow));
    }

    /** Pays each kind of order from the balance and follows "查看详情" to its detail screen. */
    @Test
    public void balancePayRoutes() {
        // order, price, paid (less the default voucher), role, service code, screen, extra
        Object[][] routes = {
                {"o3001", "50", 40, "003", "000", MGRegistrationOrderActivity.class, "orderid"},
                {"o0011", "128", 128, "001", "001", OrderDetailActivity.class, "orderid"},
                {"o0012", "98", 98, "001", "004", HomeEtOrderDetailsActivity.class, "orderId"},
                {"o0021", "200", 200, "002", "001", NurseOrderDetailActivity.class, "orderid"},
                {"o0041", "60", 60, "004", "001", HyOrderNewActivity.class, "orderid"},
                {"o0061", "150", 150, "006", "001", OrderDetailActivity.class, "orderid"},
                {"o1101", "36", 36, "011", "001", HealthCheckupOrderDetailActivity.class, "orderId"},
                {"o1102", "300", 300, "011", "002", TzMedicallyExamineOrderDetailsActivity.class, "orderId"}};
        // Each row gets a fresh server, so u1001 is back at 500 and v001 is unused. The expected
        // balance is 500 less the paid column; for example, o3001 leaves 460.
        for (Object[] r : routes) {
            server = TestSupport.freshServer();
            String order = (String) r[0];
            OrderPaymentActivity a = open(withRole(order, (String) r[1], (String) r[3], (String) r[4], "1"));
            // Waits until the voucher lookup has answered before paying.
            TestSupport.waitFor(() -> text(a, R.id.orderpayment_getcoupons_tv).length() > 0);
            click(a.findViewById(R.id.paynow));
            TestSupport.waitFor(() -> dialog() instanceof PaymentDialog);
            assertEquals(order, 500 - (Integer) r[2], server.balanceOf("u1001"), 0.001);
            // A balance payment sets payStatus to "2"; unpaid orders in these tests read "1".
            assertEquals("2", server.order(order).get("payStatus"));
            // Only the role 003 order consumes v001; the other rows pay their full price.
            assertEquals(r[3].equals("003"), server.voucherUsed("v001"));
            // The waiting and insurance notice appears only for role 002.
            assertEquals(r[3].equals("002"), find(dialogView(), "等待护士抢约，抢约后，会有短信通知；正在为您办理保险，保单号将于60分钟内发送到您的手机") != null);
            clickText(dialogView(), "查看详情");
            Intent next = next(a);
            // The detail screen and the key of its order extra depend on role and service code.
            // Role 001 picks between two screens by code, and some screens read "orderId" rather
            // than "orderid".
            assertEquals(order, ((Class<?>) r[5]).getName(), next.getComponent().getClassName());
            assertEquals(order, next.getStringExtra((String) r[6]));
            // Leaving for the detail screen finishes the payment screen.
            assertTrue(a.isFinishing());
        }
    }

    /** An order already paid; "返回首页" after a payment; a balance short on the server ("0502"). */
    @Test
    public void balancePayHomeButtonAndRefusals() {
        // o9001 is already paid on the server, so pressing pay shows a CommonDialog instead of
        // charging.
        OrderPaymentActivity paid = open(withRole("o9001", "120", "002", "001", "1"));
        click(paid.findViewById(R.id.paynow));
        TestSupport.waitFor(() -> dialog() instanceof CommonDialog);
        assertNotNull(find(dialogView(), "订单已支付"));
        clickText(dialogView(), "确定");

        OrderPaymentActivity a = open(withRole("o0041", "60", "004", "001", "1"));
        click(a.findViewById(R.id.paynow));
        TestSupport.waitFor(() -> dialog() instanceof PaymentDialog);
        // "返回首页" on the success dialog opens MainActivity.
        clickText(dialogView(), "返回首页");
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());

        OrderPaymentActivity b = open(withRole("o0011", "128", "001", "001", "1"));
        // Pays two other orders straight through AppClient after the screen has shown the balance.
        // The screen still offers balance pay, but the server's balance has dropped.
        AppClient client = CaiboApp.getInstance().getAppComponent().appClient();
        client.payOrderWithBalance("o0021", "u1001", "200", "").toBlocking().first();
        client.payOrderWithBalance("o0061", "u1001", "150", "").toBlocking().first();
        click(b.findViewById(R.id.paynow));
        // The refusal arrives asynchronously, so the test waits for the started screen.
        // ChargeActivity then receives the order id, and o0011 stays unpaid.
        TestSupport.waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        Intent charge = next(b);
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals("o0011", charge.getStringExtra("orderId"));
        assertEquals("1", server.order("o0011").get("payStatus"));
    }

    @Test
    public void shortBalanceOpensCharge() {
        // At 800 the price exceeds the 500 balance. Choosing balance pay turns the button into
        // "去充值" and shows the tip.
        OrderPaymentActivity a = open(withRole("o0022", "800", "002", "002", "1"));
        clickText(picker(a), "余额支付");
        assertEquals("去充值", text(a, R.id.paynow));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tips).getVisibility());
        click(a.findViewById(R.id.paynow));
        Intent charge = next(a);
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        // The amount to charge is the shortfall, 800 − 500 = 300, written with two decimals.
        assertEquals("300.00", charge.getStringExtra("needpaymoney"));
        assertEquals("o0022", charge.getStringExtra("orderId"));
        assertEquals("1", charge.getStringExtra("orderType"));
    }

    /** Charges the price less the default voucher (o0061), or the price when no voucher fits (o1101). */
    @Test
    public void listenPayReturns1234() {
        // Each row holds the order, its price and the expected balance. The server is not reset
        // between rows, so o0061 pays 150 − 20 = 130 (500 → 370) and uses v002. That leaves no
        // voucher for o1101, which pays 36 (370 → 334).
        for (String[] o : new String[][]{{"o0061", "150", "370"}, {"o1101", "36", "334"}}) {
            // Opened through createIntent without a role, o0061 takes the v002 voucher here, while
            // balancePayRoutes pays it in full under role 006.
            OrderPaymentActivity a = open(OrderPaymentActivity.createIntent(RuntimeEnvironment.getApplication(), o[0], o[1], "1"));
            TestSupport.waitFor(() -> text(a, R.id.orderpayment_getcoupons_tv).length() > 0);
            click(a.findViewById(R.id.paynow));
            TestSupport.waitFor(() -> dialog() instanceof PaymentDialog);
            // By the time the success dialog shows, no progress dialog is left on screen.
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MDProgressDialog && d.isShowing()));
            assertEquals(Double.parseDouble(o[2]), server.balanceOf("u1001"), 0.001);
            assertTrue(server.voucherUsed("v002"));
            clickText(dialogView(), "查看详情");
            // A screen opened by createIntent returns result 1234 with the order id and finishes,
            // instead of starting a detail screen.
            assertEquals(1234, shadowOf(a).getResultCode());
            assertEquals(o[0], shadowOf(a).getResultIntent().getStringExtra("orderId"));
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void voucherChoiceRecomputesActualPrice() {
        OrderPaymentActivity a = open(withRole("o0011", "128", "001", "001", "1"));
        // Under role 001 with code 001 no voucher is preselected, so the row shows the number of
        // vouchers.
        TestSupport.waitFor(() -> text(a, R.id.orderpayment_getcoupons_tv).equals("您当前有1张代金券"));
        // Choosing the 20 yuan v002 gives 128 − 20 = 108.
        assertEquals("v002", chooseVoucher(a, "通用代金券").getStringExtra("voucherid"));
        assertEquals("￥108.00", text(a, R.id.orderpayment_actual_money));
        assertEquals("20元", text(a, R.id.orderpayment_getcoupons_tv));
        // "不使用代金券" returns an empty voucherid and restores the full 128.
        assertEquals("", chooseVoucher(a, "不使用代金券").getStringExtra("voucherid"));
        assertEquals("￥128.00", text(a, R.id.orderpayment_actual_money));

        chooseVoucher(a, "通用代金券");
        click(a.findViewById(R.id.paynow));
        TestSupport.waitFor(() -> dialog() instanceof PaymentDialog);
        // 500 − 108 = 392, so the reselected voucher is the one applied when paying.
        assertEquals(392, server.balanceOf("u1001"), 0.001);
        assertTrue(server.voucherUsed("v002"));
    }

    /** Picks a row of the voucher list opened from the voucher row. */
    private Intent chooseVoucher(OrderPaymentActivity a, String row) {
        // The voucher row starts MyCouponsActivity for a result, and Robolectric only records the
        // request.
        click(a.findViewById(R.id.orderpayment_coupons_ll));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // The list is started by hand from the recorded intent, so it sees the voucherId the
        // payment screen sent.
        MyCouponsActivity list = start(MyCouponsActivity.class, request.intent);
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.coupons_list_ll);
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        // The single row is checked only when the request names v002 as the current voucher.
        assertEquals("v002".equals(request.intent.getStringExtra("voucherId")),
                ((CheckBox) rows.getChildAt(0).findViewById(R.id.coupon_check_cb)).isChecked());
        clickText(list.getWindow().getDecorView(), row);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        // Delivers the list's result to the payment screen, as onActivityResult would.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
        return result;
    }

    @Test
    public void exitAndVoucherLink() {
        // Opened with fromWhere "0". Back shows the exit AlarmDialog, and "我再想想" keeps the screen
        // open.
        OrderPaymentActivity a = open(withRole("o0011", "128", "001", "001", "0"));
        a.onBackPressed();
        assertTrue(dialog() instanceof AlarmDialog);
        assertNotNull(find(dialogView(), AppClient.PAY_EXIT_TIP));
        clickText(dialogView(), "我再想想");
        assertFalse(a.isFinishing());
        // The voucher link opens ServiceProductionActivity.
        click(a.findViewById(R.id.tv_vourcher_link));
        assertEquals(ServiceProductionActivity.class.getName(), next(a).getComponent().getClassName());

        Toolbar bar = a.getactionBarToolbar();
        // The toolbar's navigation icon is its ImageButton child, and clicking it shows the same
        // exit dialog.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                click(bar.getChildAt(i));
            }
        }
        clickText(dialogView(), "去意已决");
        // "去意已决" returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the payment
        // screen.
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());

        // With type "3", back finishes the screen at once with no exit dialog.
        OrderPaymentActivity type3 = open(OrderPaymentActivity.createIntent(RuntimeEnvironment.getApplication(), "o0011", "128", "3"));
        type3.onBackPressed();
        assertTrue(type3.isFinishing());
    }
}
