/*
 * Covers the home page's banners, service grid, top tiles, hot service list, pending order bar,
 * city choice, toolbar fade, pull to refresh and red packet, each driven through real clicks and
 * server answers. open returns once the seed data has fully drawn: 7 list rows and 8 banner dots.
 * openCached holds the server's lock during setup, so the first drawing comes from ACache. Tests
 * that log in part way through call TestSupport.login, which stores the account as the login
 * screen would.
 */
package com.sylevo.cp365.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sylevo.cp365.TestSupport.click;
import static com.sylevo.cp365.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.AppTestRunner;
import com.sylevo.cp365.R;
import com.sylevo.cp365.TestSupport;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.customview.MyHomePtrFrameLayout;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.stubserver.StubServer;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.ui.activity.*;
import com.sylevo.cp365.util.ACache;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home page, run from MainActivity against the stub server.
 */
@RunWith(AppTestRunner.class)
public class HomePageTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Each test starts from the seed data, whatever earlier tests changed on the shared
        // server.
        server = TestSupport.freshServer();
    }

    /** MainActivity with the server's home list, hot services and banners shown. */
    static MainActivity open() {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView rv = a.findViewById(R.id.homepage_rv_type);
        final LinearLayout dots = a.findViewById(R.id.home_advertisement_dots_ll);
        // 7 rows and 8 dots mean both the home list and the banners from the server have been
        // drawn.
        TestSupport.waitFor(() -> rv.getChildCount() == 7 && dots.getChildCount() == 8);
        return a;
    }

    /** MainActivity set up while the server holds its answers: it shows what the cache holds. */
    MainActivity openCached() {
        // Only the activity's setup runs under the lock. Requests it makes wait, and their answers
        // arrive at the next wait or idle after this returns.
        synchronized (server) { // the server answers once this block ends
            return Robolectric.buildActivity(MainActivity.class).setup().get();
        }
    }

    static Intent started(Activity a, Class<?> screen) {
        Intent next = TestSupport.started(a);
        // A null screen skips the class check, for intents that name an action instead of a
        // component.
        if (screen != null) {
            assertEquals(screen.getName(), next.getComponent().getClassName());
        }
        return next;
    }

    static String itemCode(Intent intent) {
        // The "item" extra carries the home page entry; its code tells which service was opened.
        return ((HomePageListData.PageItem) intent.getSerializableExtra("item")).getCode();
    }

    /** The banner page showing banner i, brought on screen. */
    static View banner(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.home_advertisement_viewpager);
        // Rounding the position down to a multiple of 8 and adding 8 moves one full cycle of the
        // eight banners ahead. For example, position 13 with i = 2 gives 8 + 8 + 2 = 18. The
        // target is always past the current page, so the pager must build a new page for it.
        pager.setCurrentItem(pager.getCurrentItem() / 8 * 8 + 8 + i, false);
        // Idling lets the pager lay out and attach the page it moved to.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps neighbouring pages as children too, so the page is found by its tag, the
        // banner index as an Integer.
        for (int c = pager.getChildCount() - 1; c >= 0; c--) {
            if (Integer.valueOf(i).equals(pager.getChildAt(c).getTag())) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("banner " + i + " not on screen");
    }

    @Test
    public void bannersCachedThenLoadedWithDotsAndAutoScroll() {
        // The cache is seeded with a one-banner answer before the screen opens.
        ACache.get(CaiboApp.getInstance()).put("banner", "{\"code\":\"0000\",\"data\":[{\"JUMP_TYPE\":\"5\"}]}");
        MainActivity a = openCached();
        LinearLayout dots = a.findViewById(R.id.home_advertisement_dots_ll);
        // Before the server answers, one banner from the cache gives one dot.
        assertEquals(1, dots.getChildCount());
        TestSupport.waitFor(() -> dots.getChildCount() == 8);
        // The server's answer replaces the seeded cache entry; only the server's data holds jump
        // type 11.
        assertTrue(ACache.get(a).getAsString("banner").contains("\"JUMP_TYPE\":\"11\""));

        ViewPager pager = a.findViewById(R.id.home_advertisement_viewpager);
        int first = pager.getCurrentItem();
        // Four seconds of main looper time move the pager exactly one page on.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertEquals(first + 1, pager.getCurrentItem());
        // The selected dot is the position modulo 8; for example, position 17 selects dot 1.
        ImageView dot = (ImageView) dots.getChildAt((first + 1) % 8);
        assertEquals(R.drawable.icon_pager_select, shadowOf(dot.getDrawable()).getCreatedFromResId());
        // Pages that scroll away leave the pager: it keeps the current page and its neighbours.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertEquals(3, pager.getChildCount());
    }

    /**
     * Each of the eight seed banners is tapped in turn, and the screen it opens is checked. Banner
     * 6 depends on who is logged in: nobody, a user who reaches the flow page, or a user who gets
     * a dialog first.
     */
    @Test
    public void bannerTapRoutesByJumpType() {
        MainActivity a = open();
        click(banner(a, 0));
        Intent page = started(a, BaseHomePageActivity.class);
        assertEquals("s001", page.getStringExtra("userId"));
        assertEquals("002", page.getStringExtra("roleCode"));
        assertEquals("00201", page.getStringExtra("h5_url"));
        click(banner(a, 1));
        started(a, MyOrderListActivity.class);
        click(banner(a, 2));
        assertTrue(started(a, ServiceProductionActivity.class).getStringExtra("h5_url").endsWith("/h5/activity"));
        click(banner(a, 3));
        // Banner 3 opens its link with ACTION_VIEW, so no class is checked.
        Intent view = started(a, null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/h5/news"));
        click(banner(a, 4));
        started(a, VoiceTextViewActivity.class);
        click(banner(a, 5));
        Intent one = started(a, null);
        Intent two = started(a, null);
        // Banner 5 starts two screens whose order is not checked, so each is picked by its class
        // name.
        Intent maternal = one.getComponent().getClassName().equals(MaternalServiceActivity.class.getName()) ? one : two;
        Intent endowment = maternal == one ? two : one;
        assertEquals(HomeEndowmentListActivity.class.getName(), endowment.getComponent().getClassName());
        assertEquals("011", itemCode(endowment));
        assertEquals("1", endowment.getStringExtra("goto_second_type"));
        assertEquals("008", ((HomePageListData.PageItem) maternal.getSerializableExtra("home_item")).getCode());
        click(banner(a, 6));
        // Logged out, banner 6 opens the login screen.
        started(a, MGNewLoginActivity.class);
        click(banner(a, 7));
        assertEquals("007", itemCode(started(a, NurseWorkerActivity.class)));

        TestSupport.login("13800000001");
        click(banner(a, 6));
        // Logged in, banner 6 opens the flow page with the user's id in the url.
        assertTrue(started(a, ServiceProductionActivity.class).getStringExtra("h5_url").endsWith("/h5/flow?userId=u1001"));
        TestSupport.login("13800000002");
        click(banner(a, 6));
        // For the second user, banner 6 starts nothing and shows an alarm dialog instead; its
        // right button opens real-name entry.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alarm_right_btn));
        started(a, MGNewRealNameInfoActivity.class);
    }

    @Test
    public void serviceGridOpensServiceOrNoBusinessDialog() {
        MainActivity a = open();
        RecyclerView grid = a.findViewById(R.id.home_head_view_recyclerview);
        // The seed grid has six cells. Cell 3 opens its service, and cell 4 shows the no-business
        // dialog.
        assertEquals(6, grid.getChildCount());
        assertEquals("护工陪护", ((TextView) grid.getChildAt(3).findViewById(R.id.home_head_item_name_tv)).getText());
        click(grid.getChildAt(3));
        assertEquals("007", itemCode(started(a, NurseWorkerActivity.class)));

        click(grid.getChildAt(4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cell 4 starts no screen; it shows a HomeNoBusinessDialog with the city message.
        assertTrue(dialog instanceof HomeNoBusinessDialog && dialog.isShowing());
        assertEquals("催乳师服务暂未在您所在的城市开通，敬请期待", ((TextView) dialog.findViewById(R.id.no_business_content_tv)).getText());
        assertNull(shadowOf(a).getNextStartedActivity());
        click(dialog.findViewById(R.id.no_business_sure_btn));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cachedGridSendsLoggedOutUserToLoginFor011() {
        // Opening once and finishing leaves the server's grid in the cache for the next screen.
        open().finish();
        MainActivity a = openCached();
        RecyclerView grid = a.findViewById(R.id.home_head_view_recyclerview);
        assertEquals("送药上门", ((TextView) grid.getChildAt(1).findViewById(R.id.home_head_item_name_tv)).getText());
        // From the cached grid, the 011 cell sends a logged-out user to the login screen.
        click(grid.getChildAt(1));
        started(a, MGNewLoginActivity.class);
    }

    @Test
    public void topTilesShowOnlineCountsAndOpenTheirService() {
        MainActivity a = open();
        // The test waits until the last online count has a text, so all three counts can be read.
        TestSupport.waitFor(() -> text(a, R.id.home_guahao_online_num_tv).length() > 0);
        assertEquals("2在线", text(a, R.id.home_nurse_online_num_tv));
        assertEquals("1在线", text(a, R.id.home_homecare_online_num_tv));
        assertEquals("1在线", text(a, R.id.home_guahao_online_num_tv));
        ImageView left = a.findViewById(R.id.home_left_iv);
        assertNotNull(left.getDrawable());
        click(left);
        // Each tile opens its own service screen with the item code shown in the check.
        assertEquals("002", itemCode(started(a, InjectionInfusionActivity.class)));
        click(a.findViewById(R.id.home_right_top_iv));
        assertEquals("011", itemCode(started(a, MGMTHDeseaseListActivity.class)));
        click(a.findViewById(R.id.home_right_bottom_iv));
        assertEquals("001", itemCode(started(a, ChineseMedicineTherapyActivity.class)));

        // With the server down, the tiles drawn from the cache before layout still have a height.
        StubServer.stop();
        // Built with the server down, the screen can only draw its tiles from what earlier loads
        // cached.
        MainActivity cached = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A height above zero shows the tiles were laid out from the cache.
        assertTrue(cached.findViewById(R.id.home_left_iv).getHeight() > 0);
    }

    @Test
    public void hotServiceAsksLoginThenBooks() {
        MainActivity a = open();
        RecyclerView rv = a.findViewById(R.id.homepage_rv_type);
        // The blank cell after the last hot service opens nothing, in the loaded list and the cached one.
        click(rv.getChildAt(6));
        // The cached list is built under the server lock, so the same blank cell is tried before
        // any answer arrives.
        MainActivity cached = openCached();
        click(((RecyclerView) cached.findViewById(R.id.homepage_rv_type)).getChildAt(6));
        // Neither blank-cell click started a screen.
        assertNull(shadowOf(cached).getNextStartedActivity());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Child 1 is the row of the first hot service.
        View first = rv.getChildAt(1);
        assertEquals("打针输液", ((TextView) first.findViewById(R.id.name_tv)).getText());
        click(first);
        // Logged out, a hot service opens the login screen first.
        Intent loginIntent = started(a, MGNewLoginActivity.class);

        // The login screen is built from the intent the home page started.
        MGNewLoginActivity login = Robolectric.buildActivity(MGNewLoginActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.login_mobile_et)).setText("13800000001");
        ((TextView) login.findViewById(R.id.login_password_et)).setText("bad");
        click(login.findViewById(R.id.login_btn));
        // A wrong password shows the server's message, and the login screen stays open.
        TestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        ((TextView) login.findViewById(R.id.login_password_et)).setText("123456");
        click(login.findViewById(R.id.login_btn));
        // A right password finishes the login screen.
        TestSupport.waitFor(login::isFinishing);
        // The app's current user is now the one logged in.
        assertEquals("u1001", CaiboApp.getInstance().getCurrentUser().userId);

        click(first);
        // After login, the same row opens booking with the hot service entry passed as "entity".
        Intent book = started(a, InjectionInfusionActivity.class);
        assertEquals("00201", ((HotServiceData.DataEntity) book.getSerializableExtra("entity")).getScdSvCode());

        // A hot list answered after the home list is shown reaches the list on screen.
        ACache.get(a).put("HotServiceData", "{\"code\":\"0000\",\"data\":[{\"serviceName\":\"x\"}]}");
        // The latch holds back the server's hot list answer until the test releases it.
        CountDownLatch listShown = new CountDownLatch(1);
        // The server's HttpServer is read by reflection so a handler can be put in front of
        // "/home/hot".
        HttpServer http = ReflectionHelpers.getField(server, "http");
        // The handler waits up to ten seconds on the latch, then passes the exchange to the
        // server's own handle method, so the answer is only delayed.
        http.createContext("/home/hot", exchange -> {
            try {
                listShown.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            ReflectionHelpers.callInstanceMethod(server, "handle", ReflectionHelpers.ClassParameter.from(HttpExchange.class, exchange));
        });
        // try/finally removes the delaying handler even when an assertion fails.
        try {
            RecyclerView later = openCached().findViewById(R.id.homepage_rv_type);
            RecyclerView.Adapter cachedList = later.getAdapter();
            // Three children come from the one cached hot service.
            assertEquals(3, later.getChildCount());
            // A new adapter means the home list was shown while the hot answer was still held
            // back.
            TestSupport.waitFor(() -> later.getAdapter() != cachedList);
            listShown.countDown();
            // Once released, the hot answer fills the list on screen up to the full 7 rows.
            TestSupport.waitFor(() -> later.getChildCount() == 7);
            assertEquals("打针输液", ((TextView) later.getChildAt(1).findViewById(R.id.name_tv)).getText());
        } finally {
            http.removeContext("/home/hot");
        }
    }

    /**
     * The bar is hidden while logged out. After login and a resume it shows the server's count,
     * and a click opens the order list. Once closed, it stays hidden across a resume. A user with
     * nothing pending gets no bar.
     */
    @Test
    public void pendingOrderBarCountsOpensListAndStaysClosed() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertEquals(View.GONE, a.findViewById(R.id.ll_message).getVisibility());

        TestSupport.login("13800000001"); // from the open home page, which resumes
        // Pausing and resuming makes the page ask for the logged-in user's pending counts.
        c.pause().resume();
        TestSupport.waitFor(() -> text(a, R.id.message_info).length() > 0);
        assertEquals("您当前有10个待处理的预约，点击查看", text(a, R.id.message_info));
        View bar = a.findViewById(R.id.ll_message);
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(bar);
        started(a, MyOrderListActivity.class);

        // After close, a resume must not bring the bar back.
        click(a.findViewById(R.id.close));
        assertEquals(View.GONE, bar.getVisibility());
        c.pause().resume();
        // Idling runs any answer the resume asked for before the bar is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());

        // A user without open orders or inquiries gets "0" and "0": no bar.
        TestSupport.login("13800000003");
        // A new screen is built for the user who has nothing pending.
        MainActivity none = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> none.findViewById(R.id.ll_message).getVisibility() == View.GONE);
    }

    @Test
    public void cityComesFromTheDeviceLocation() {
        // The city label opens the map screen. With every provider off, the map screen sends the
        // user to location settings. With a network location and a geocoder answer it shows the
        // address. Its result sets the city and position on the home page and in CaiboApp.
        MainActivity a = open();
        click(a.findViewById(R.id.city_tv));
        Intent mapIntent = started(a, MGBaiduMapActivity.class);

        // The permission is granted, so the only obstacle left is that both providers are off.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<MGBaiduMapActivity> c = Robolectric.buildActivity(MGBaiduMapActivity.class, mapIntent).setup();
        MGBaiduMapActivity map = c.get();
        // With both providers off, the map screen shows the alarm dialog.
        AlarmDialog off = (AlarmDialog) ShadowDialog.getLatestDialog();
        assertEquals("定位服务未开启", off.titleView.getText());
        click(off.findViewById(R.id.alarm_right_btn));
        // The dialog's right button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(map, null).getAction());

        // Enabling the network provider with a last known location gives the map screen a position
        // to read.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address place = new Address(Locale.CHINA);
        place.setLocality("上海市");
        place.setAdminArea("上海市");
        place.setSubLocality("黄浦区");
        place.setAddressLine(0, "上海市黄浦区人民大道200号");
        // The geocoder the map screen holds is given the address to answer with.
        shadowOf((Geocoder) ReflectionHelpers.getField(map, "geocoder")).setFromLocation(Collections.singletonList(place));
        // Pause and resume make the map screen read the location again.
        c.pause().resume();
        assertEquals("上海市黄浦区人民大道200号", text(map, R.id.map_address_tv));
        click(map.findViewById(R.id.map_use_btn));
        // The use button returns RESULT_OK with the chosen place.
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());

        // The map screen's result is passed to the home page as if the map screen had closed.
        shadowOf(a).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        CaiboApp app = CaiboApp.getInstance();
        assertEquals("上海市", text(a, R.id.city_tv));
        // The check expects the app's stored city code and position after the home page handles
        // the result.
        assertEquals("289", app.getCityCode());
        assertEquals("121.47", app.longitude);
        assertEquals("31.23", app.latitude);
        assertEquals("上海市黄浦区人民大道200号", app.address);
        assertEquals("上海市", app.province);
        assertEquals("黄浦区", app.district);
    }

    @Test
    public void searchOpensSearchAndToolbarFadesIn() {
        // The search icon opens the search screen. The toolbar's background alpha follows the
        // scroll over 64 dp, and the title colour follows it too.
        MainActivity a = open();
        click(a.findViewById(R.id.search_iv));
        started(a, SearchTabActivity.class);

        View toolbar = a.findViewById(R.id.toolbar);
        TextView title = a.findViewById(R.id.title_iv);
        View scroll = a.findViewById(R.id.home_scrollview);
        int full = a.dip2px(64);
        scroll.scrollTo(0, full / 2);
        // Alpha is the scroll times 255 divided by the full height. For example, with full = 200,
        // a scroll of 100 gives 127; the delta of 1 allows for rounding.
        assertEquals(full / 2 * 255 / full, toolbar.getBackground().getAlpha(), 1);
        scroll.scrollTo(0, full + 10);
        // Past the full height the background is opaque and the title turns green.
        assertEquals(255, toolbar.getBackground().getAlpha());
        assertEquals(a.getResources().getColor(R.color.text_all_green), title.getCurrentTextColor());
        scroll.scrollTo(0, 0);
        // Back at the top the title is white again.
        assertEquals(a.getResources().getColor(R.color.white), title.getCurrentTextColor());
    }

    @Test
    public void pullReloadsAndRedPacketShowsOncePerActivityId() {
        MainActivity a = open();
        // The red packet dialog is the latest dialog right after the page loads.
        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(packet instanceof RegisterRedPacketDialog && packet.isShowing());
        assertEquals("30元", ((TextView) packet.findViewById(R.id.red_packet_price_tv)).getText());
        // Its get button opens login for a logged-out user.
        click(packet.findViewById(R.id.red_packet_get_btn));
        started(a, MGNewLoginActivity.class);

        RecyclerView rv = a.findViewById(R.id.homepage_rv_type);
        // The adapter is kept so a reload can be seen as a new adapter.
        RecyclerView.Adapter before = rv.getAdapter();
        MyHomePtrFrameLayout frame = a.findViewById(R.id.myptrframelayout);
        // The header's scroll re-posts itself at once; with a frozen clock it must end in one step.
        frame.setDurationToClose(0);
        frame.setDurationToCloseHeader(0);
        // Every event shares one time stamp, so the frame's pull depends only on positions.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 200, moves in steps of 20 down to 800, and lifts: a 600 px
        // pull.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int y = 220; y <= 800; y += 20) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        // Releasing after the pull leaves the frame refreshing.
        assertTrue(frame.isRefreshing());
        // Ends with the server's answer, after the frame's 500 ms least loading time.
        TestSupport.waitFor(() -> {
            // Each poll moves the clock on by 100 ms, so the least loading time can pass.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return !frame.isRefreshing();
        });
        // Ending the refresh set a new adapter on the list.
        assertTrue(rv.getAdapter() != before);

        open();
        // Opening the page again shows no second red packet dialog for the same activity id.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof RegisterRedPacketDialog).count());

        // A view made again (detached and attached while paused) is refreshed at once by its task.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().pause();
        // The screen is paused here, and the fragment in the main container is the home page.
        FragmentManager fm = c.get().getSupportFragmentManager();
        Fragment home = fm.findFragmentById(R.id.main_container);
        fm.beginTransaction().detach(home).commitNow();
        // commitNow detaches and attaches at once, so the view is made again while the screen
        // stays paused.
        fm.beginTransaction().attach(home).commitNow();
        // The new view gets the online count without the screen being resumed.
        TestSupport.waitFor(() -> "2在线".equals(text(c.get(), R.id.home_nurse_online_num_tv)));
    }
}
