/*
 * A PlainActivity constructed with the text 服务人员主页, with a helper that builds the Intent to open
 * it.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

public class BaseHomePageActivity extends PlainActivity {

    public BaseHomePageActivity() {
        super("服务人员主页");
    }

    /**
     * type is put as an int and the other four extras as Strings, so the reading side needs the
     * matching getter for each.
     */
    public static Intent createIntent(Context context, String userId, String roleCode, int type, String distance, String h5_url) {
        Intent intent = new Intent(context, BaseHomePageActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("roleCode", roleCode);
        intent.putExtra("type", type);
        intent.putExtra("distance", distance);
        intent.putExtra("h5_url", h5_url);
        return intent;
    }
}
