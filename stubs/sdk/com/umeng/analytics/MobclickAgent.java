/*
 * Stand-in for umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which can't be had here:
 * an analytics stand-in that records nothing; every call is a no-op.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void a() {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
