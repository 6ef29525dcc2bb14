/*
 * Stand-in for Rong Cloud's IM kit (io.rong.imkit.RongIM), which can't be had here: connect()
 * "connects" without a network, and startPrivateChat() starts the conversation intent that the real
 * kit starts for its conversation screen.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static RongIM instance;

    public static RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    /**
     * A non-empty token connects: onSuccess on the main thread, with the user id read from the
     * token ("rt_<userId>_<nonce>" as the app's server issues them; another token is taken as the id
     * itself). An empty token gets onTokenIncorrect.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else if (token.startsWith("rt_") && token.lastIndexOf('_') > 3) {
                    callback.onSuccess(token.substring(3, token.lastIndexOf('_')));
                } else {
                    callback.onSuccess(token);
                }
            }
        });
    }

    /**
     * Opens the private conversation with targetId:
     * rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=..
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
