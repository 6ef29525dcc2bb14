package com.sylevo.cp365;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the JVM's system class loader for android.os.Build$VERSION; under this Maven build
 * that finds the uninstrumented android-all jar, whose Build cannot initialize (native
 * SystemProperties), so rx.schedulers.Schedulers fails. This answers with the sandbox's SDK level,
 * as a device would.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowRxPlatformDependent {

    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
