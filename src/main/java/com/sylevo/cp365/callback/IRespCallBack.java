/*
 * A generic callback that takes an int type plus any values; AlarmDialog ignores its result.
 */
package com.sylevo.cp365.callback;

public interface IRespCallBack {
    boolean onResponse(int type, Object... obj);
}
