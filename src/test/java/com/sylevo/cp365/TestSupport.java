package com.sylevo.cp365;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.stubserver.StubServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * Shared by the tests: the stub API server with fresh seed data, a login as the app makes it,
 * a bounded wait for answers that arrive on the main looper, and clicks and reads of screens.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static StubServer freshServer() {
        StubServer server = StubServer.ensureStarted();
        server.reset();
        return server;
    }

    /** Logs in through the app's own client and keeps the account, as the login screen does. */
    public static void login(String mobile) {
        CaiboApp app = CaiboApp.getInstance();
        UserData data = app.getAppComponent().appClient().login(mobile, "123456").toBlocking().first();
        app.getAppComponent().accountManager().saveAccount(data.getUser());
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs what the click posted (and lets a debouncing listener re-arm). */
    public static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen the activity starts. */
    public static Intent started(Activity a) {
        Intent[] box = new Intent[1];
        waitFor(() -> (box[0] = shadowOf(a).getNextStartedActivity()) != null);
        return box[0];
    }
}
