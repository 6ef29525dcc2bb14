package io.rong.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.sylevo.cp365.CaiboApp;

/**
 * The chat user of this app (id, name, head picture), kept in its own
 * SharedPreferences file. BaseActivity.reconnect reads a kept token from "DEMO_TOKEN"; nothing in
 * the app stores one, so each chat fetches a new token.
 */
public class DemoContext {
    private static final String PREFS_NAME = "rong_demo_context";
    private static DemoContext instance;

    private DemoContext() {
    }

    public static DemoContext getInstance() {
        if (instance == null) {
            instance = new DemoContext();
        }
        return instance;
    }

    /**
     * The preferences of the running application (read from CaiboApp at each call).
     */
    public SharedPreferences getSharedPreferences() {
        return CaiboApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the chat user: id, name and head picture.
     */
    public void setUserImformation(String userId, String userName, Uri headPic) {
        getSharedPreferences().edit()
                .putString("DEMO_USERID", userId)
                .putString("DEMO_USER_NAME", userName)
                .putString("DEMO_USER_PORTRAIT", headPic.toString())
                .apply();
    }
}
