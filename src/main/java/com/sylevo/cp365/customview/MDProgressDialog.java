/*
 * Shows a titleless dialog built from dialog_md_progress, whose message line the caller can set at
 * any time, before or after show.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * A waiting dialog: a spinner and a message.
 */
public class MDProgressDialog extends Dialog {
    private final TextView messageView;

    public MDProgressDialog(Context context) {
        super(context);
        // This must come before setContentView, because Android does not allow window features to
        // be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_md_progress);
        messageView = (TextView) findViewById(R.id.md_progress_message_tv);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
