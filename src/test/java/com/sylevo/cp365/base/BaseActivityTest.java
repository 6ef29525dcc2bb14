/*
 * Each test resets the stub server and logs in as the same user before any screen opens. Screens
 * are built with an "orderid" extra and are used only after their loading panel is gone. Results
 * are read from the intents the screen starts, the latest dialog or toast, and the server's
 * counters of call records and step uploads.
 */
package com.sylevo.cp365.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sylevo.cp365.TestSupport.click;
import static com.sylevo.cp365.TestSupport.started;
import static com.sylevo.cp365.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.sylevo.cp365.R;
import com.sylevo.cp365.TestSupport;
import com.sylevo.cp365.events.CloseActivityEvent;
import com.sylevo.cp365.stubserver.StubServer;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.MGRegistrationOrderActivity;
import com.sylevo.cp365.ui.activity.OrderPaymentActivity;
import com.sylevo.cp365.ui.activity.WebExternalActivity;

import de.greenrobot.event.EventBus;

import io.rong.app.DemoContext;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.sylevo.cp365.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * What BaseActivity gives every screen, and the registration order screen, run from
 * MGRegistrationOrderActivity as the program opens it, against the stub server.
 */
@RunWith(AppTestRunner.class)
public class BaseActivityTest {
    /**
     * Kept so tests can read how many call records and step uploads the server received.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // The login is stored through AccountManager before any screen exists, so every screen
        // starts as logged in.
        TestSupport.login("13800000001");
    }

    /**
     * Builds the screen for one order and returns once the loading panel is GONE, which marks that
     * the order load has ended.
     */
    private static MGRegistrationOrderActivity open(String orderId) {
        Intent intent = new Intent().putExtra("orderid", orderId);
        final MGRegistrationOrderActivity a = Robolectric.buildActivity(MGRegistrationOrderActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.findViewById(R.id.include_ll_loading).getVisibility() == View.GONE);
        return a;
    }

    /**
     * Checks the labels filled from order o3001 and the screen that each of its three buttons
     * starts.
     */
    @Test
    public void registrationOrderShowsOrderAndRoutesEachButton() {
        MGRegistrationOrderActivity a = open("o3001");
        assertEquals("预约挂号", text(a, R.id.registration_service_name_tv));
        assertEquals("挂号费：50元", text(a, R.id.registration_price_tv));
        assertEquals("代金券：10元", text(a, R.id.registration_voucher_tv));
        assertEquals("服务人员：孙医生", text(a, R.id.registration_server_name_tv));

        // click runs what the click posted, and started then waits for the intent it produced.
        click(a.findViewById(R.id.registration_confirm_btn));
        Intent pay = started(a);
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o3001", pay.getStringExtra("ORDERID"));
        // The price and voucher extras carry the bare amounts ("50", "10") without the label text
        // shown on screen.
        assertEquals("50", pay.getStringExtra("payString"));
        assertEquals("10", pay.getStringExtra("vouchermoney"));
        assertEquals("v001", pay.getStringExtra("voucherid"));
        assertEquals("003", pay.getStringExtra("roleType"));

        click(a.findViewById(R.id.registration_provider_btn));
        Intent provider = started(a);
        assertEquals(BaseHomePageActivity.class.getName(), provider.getComponent().getClassName());
        assertEquals("s010", provider.getStringExtra("userId"));
        assertEquals("003", provider.getStringExtra("roleCode"));

        // The hotline uses ACTION_DIAL, which only opens the dialer, unlike the service person's
        // button below, which uses ACTION_CALL.
        click(a.findViewById(R.id.registration_hotline_tv));
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-000-0365"), dial.getData());
    }

    @Test
    public void failedLoadShowsErrorPanelAndRefreshRetries() {
        // The server is stopped before the screen is built, so its first load fails.
        StubServer.stop();
        Intent intent = new Intent().putExtra("orderid", "o3001");
        final MGRegistrationOrderActivity a = Robolectric.buildActivity(MGRegistrationOrderActivity.class, intent).setup().get();
        final View panel = a.findViewById(R.id.include_ll_network_error);
        TestSupport.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // After the failed load the order fields are still empty.
        assertEquals("", text(a, R.id.registration_service_name_tv));

        // The server is started again before the retry, so the refresh click can succeed.
        TestSupport.freshServer();
        click(a.findViewById(R.id.network_error_refresh));
        // The error panel is hidden as soon as refresh is clicked, before any answer comes.
        assertEquals(View.GONE, panel.getVisibility());
        TestSupport.waitFor(() -> "预约挂号".equals(text(a, R.id.registration_service_name_tv)));
        assertEquals(View.GONE, a.findViewById(R.id.include_ll_loading).getVisibility());
    }

    /**
     * Calling the service person first asks for confirmation. The call is then recorded on the
     * server, and the server's answer decides between dialing and showing the server's message.
     */
    @Test
    public void dialRecordsCallAndDialsServicePerson_orShowsServerMessage() {
        MGRegistrationOrderActivity a = open("o3001");
        click(a.findViewById(R.id.registration_service_dial_btn));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button confirms the call.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = started(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13900000020"), call.getData());
        // One call record reached the server before the call intent was started.
        assertEquals(1, server.calls());

        // An order without a service person: the server answers an error code and its message.
        MGRegistrationOrderActivity b = open("o0041");
        click(b.findViewById(R.id.registration_service_dial_btn));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // For o0041 the server's error message is shown as a toast.
        TestSupport.waitFor(() -> "服务人员不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(b).getNextStartedActivity());
        // No dialing follows, and the server's call count stays at one.
        assertEquals(1, server.calls());
    }

    /**
     * Opening the chat stores the user through DemoContext and starts a rong: conversation URI
     * aimed at the order's service person. A separate step upload is counted by the server.
     */
    @Test
    public void chatFetchesTokenAndOpensConversation_andStepsReachServer() {
        MGRegistrationOrderActivity a = open("o3001");
        click(a.findViewById(R.id.registration_sixin_btn));
        Uri chat = started(a).getData();
        assertEquals("rong", chat.getScheme());
        assertEquals("/conversation/private", chat.getPath());
        assertEquals("s010", chat.getQueryParameter("targetId"));
        assertEquals("孙医生", chat.getQueryParameter("title"));
        // The user id stored for the chat is the one of the account logged in by setUp.
        assertEquals("u1001", DemoContext.getInstance().getSharedPreferences().getString("DEMO_USERID", null));

        a.getSyncStep("u1001", "39.90", "116.40", "3200", "20240601");
        // The upload is asynchronous, so the test waits until the server has counted it.
        TestSupport.waitFor(() -> server.steps() == 1);
    }

    /**
     * One CloseActivityEvent finishes both open screens. The red packet dialog's button opens the
     * given url in WebExternalActivity. The toolbar's back button finishes the screen.
     */
    @Test
    public void closeEventRedPacketAndToolbarBack() {
        MGRegistrationOrderActivity a = open("o3001");
        MGRegistrationOrderActivity b = open("o0011");
        // Both screens receive the same posted event.
        EventBus.getDefault().post(new CloseActivityEvent());
        assertTrue(a.isFinishing());
        assertTrue(b.isFinishing());

        MGRegistrationOrderActivity c = open("o3001");
        // The url points at the stub server, so the web page load can be checked end to end.
        String url = "http://" + StubServer.HOST + ":" + StubServer.PORT + "/h5/activity";
        c.showRedPacketDialog("", url);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.voucher_red_packet_sure_btn));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent web = started(c);
        assertEquals(WebExternalActivity.class.getName(), web.getComponent().getClassName());
        // The started intent is used to build the web screen, whose WebView must have loaded
        // exactly that url.
        WebExternalActivity page = Robolectric.buildActivity(WebExternalActivity.class, web).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_webview)).getLastLoadedUrl());

        Toolbar toolbar = c.getactionBarToolbar();
        // The toolbar's navigation button is an ImageButton child, so every ImageButton child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        assertTrue(c.isFinishing());
    }
}
