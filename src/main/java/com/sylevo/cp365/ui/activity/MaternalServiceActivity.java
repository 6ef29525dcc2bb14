/*
 * A PlainActivity titled 母婴服务; createIntent adds no extras, so a screen opened through it shows
 * {}.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;

public class MaternalServiceActivity extends PlainActivity {

    public MaternalServiceActivity() {
        super("母婴服务");
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MaternalServiceActivity.class);
    }
}
