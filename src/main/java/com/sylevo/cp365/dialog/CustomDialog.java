package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * A dialog with a title, a message and up to two buttons. A button shows only once its setter is
 * called; a tap runs its listener, if any, and closes the dialog. The setters return the dialog,
 * so calls can be chained.
 */
public class CustomDialog extends Dialog {

    protected TextView titleView;
    protected TextView messageView;
    private TextView leftButton;
    private TextView rightButton;

    public CustomDialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        titleView = (TextView) findViewById(R.id.custom_dialog_title_tv);
        messageView = (TextView) findViewById(R.id.custom_dialog_message_tv);
        leftButton = (TextView) findViewById(R.id.custom_dialog_left_btn);
        rightButton = (TextView) findViewById(R.id.custom_dialog_right_btn);
        titleView.setText(title);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public CustomDialog setLeftButton(String text, View.OnClickListener listener) {
        setButton(leftButton, text, listener);
        return this;
    }

    public CustomDialog setRightButton(String text, View.OnClickListener listener) {
        setButton(rightButton, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        // The divider shows only between two buttons.
        boolean both = leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE;
        findViewById(R.id.custom_dialog_btn_divider).setVisibility(both ? View.VISIBLE : View.GONE);
    }
}
