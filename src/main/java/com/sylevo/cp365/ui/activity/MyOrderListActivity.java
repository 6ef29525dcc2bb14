/*
 * A PlainActivity titled 我的订单; opened by createIntent with no extras, it shows {}.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

public class MyOrderListActivity extends PlainActivity {

    public MyOrderListActivity() {
        super("我的订单");
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyOrderListActivity.class);
    }
}
