/*
 * Stand-in for eguan's monitor SDK class com.eguan.monitor.b.a (an obfuscated name), which can't be
 * had here: an analytics stand-in that records nothing; a(Context) on resume and b(Context) on pause
 * are no-ops.
 */
package com.eguan.monitor.b;

import android.content.Context;

public class a {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
