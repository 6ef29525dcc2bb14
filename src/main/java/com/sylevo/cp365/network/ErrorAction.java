package com.sylevo.cp365.network;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.LogUtils;

import rx.functions.Action1;

/**
 * The usual handling of a failed request: a request that needs a login opens the login screen,
 * any other failure is told in a toast.
 */
public class ErrorAction implements Action1<Throwable> {
    private static final String TAG = LogUtils.makeLogTag(ErrorAction.class);
    protected final Context context;

    public ErrorAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtils.log(TAG, "request failed: " + throwable);
        if (context == null) {
            return;
        }
        if (throwable instanceof SecurityThrowable) {
            Intent intent = new Intent(context, MGNewLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
