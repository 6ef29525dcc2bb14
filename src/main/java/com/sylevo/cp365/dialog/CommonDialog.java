package com.sylevo.cp365.dialog;

import android.content.Context;

/**
 * A message with one confirm button that closes it.
 */
public class CommonDialog extends CustomDialog {

    public CommonDialog(Context context, boolean cancelable, String title, String message) {
        super(context, title, message);
        setCancelable(cancelable);
        setRightButton("确定", null);
    }
}
