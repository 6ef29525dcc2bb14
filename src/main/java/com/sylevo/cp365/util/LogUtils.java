/*
 * Debug logging through android.util.Log, and a tag maker: for a class Foo it gives "cp365_Foo".
 */
package com.sylevo.cp365.util;

import android.util.Log;

public class LogUtils {

    public static String makeLogTag(Class<?> cls) {
        return "cp365_" + cls.getSimpleName();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
