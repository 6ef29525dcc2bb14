/*
 * Builds a titleless two-button prompt from dialog_alarm and reports taps to whichever listener
 * the public constructor received. Each public constructor first runs the private one, which sets
 * up the views and click handlers, and then stores its listener. This order works because the
 * handlers read the listener fields only when tapped. Every tap closes the dialog once the
 * listener has run.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.PopView;

/**
 * A prompt with a title, a content, an optional sub content and two buttons. The left button
 * stays (IRespCallBack 0, OnClickPopView 0), the right one goes on (ISureListener.onSure,
 * IRespCallBack -1, OnClickPopView 1); both close the dialog. The views exist from the constructor
 * on, so callers may change them before show().
 */
public class AlarmDialog extends Dialog {

    public interface ISureListener {
        void onSure();
    }

    /** The caller's dialog type (1 everywhere); kept, not interpreted. */
    private final int type;
    /**
     * Exactly one of these three is set, by the constructor that was used; the other two stay null
     * and are skipped by the null checks.
     */
    private ISureListener sureListener;
    private IRespCallBack callBack;
    private PopView.OnClickPopViewListener popViewListener;

    /**
     * Unlike the other views, this one is public, so callers can retitle or restyle it directly
     * after construction.
     */
    public TextView titleView;
    private TextView contentView;
    private TextView subContentView;
    private TextView leftButton;
    private TextView rightButton;

    public AlarmDialog(Context context, int type, ISureListener listener, String title, String content) {
        // The listener is stored after the private constructor has wired the buttons; that is
        // enough, since the handlers read the field only on a tap.
        this(context, type, title, content);
        this.sureListener = listener;
    }

    public AlarmDialog(Context context, int type, IRespCallBack callBack, String title, String content) {
        this(context, type, title, content);
        this.callBack = callBack;
    }

    public AlarmDialog(Context context, int type, PopView.OnClickPopViewListener listener, String title, String content) {
        this(context, type, title, content);
        this.popViewListener = listener;
    }

    private AlarmDialog(Context context, int type, String title, String content) {
        super(context);
        this.type = type;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alarm);
        titleView = (TextView) findViewById(R.id.alarm_title_tv);
        contentView = (TextView) findViewById(R.id.alarm_content_tv);
        subContentView = (TextView) findViewById(R.id.alarm_sub_content_tv);
        leftButton = (TextView) findViewById(R.id.alarm_left_btn);
        rightButton = (TextView) findViewById(R.id.alarm_right_btn);
        // A null title or content leaves the view empty, because TextView treats null as empty
        // text.
        titleView.setText(title);
        contentView.setText(content);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onResponse(0);
                }
                if (popViewListener != null) {
                    popViewListener.OnClickPopView(0);
                }
                // The dialog closes only after the listener has run, so the listener still sees it
                // open.
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onSure();
                }
                if (callBack != null) {
                    callBack.onResponse(-1);
                }
                if (popViewListener != null) {
                    popViewListener.OnClickPopView(1);
                }
                dismiss();
            }
        });
    }

    /** A second, smaller line under the content. */
    public void setSubContent(String subContent) {
        subContentView.setText(subContent);
        // The sub content line is made visible only here; without this call it keeps the
        // visibility it has in the layout.
        subContentView.setVisibility(View.VISIBLE);
    }

    /**
     * setSureText and setRightButtonText both change the right button, and setCancelText and
     * setLeftButtonText both change the left one; whichever is called last wins.
     */
    public void setSureText(String text) {
        rightButton.setText(text);
    }

    public void setCancelText(String text) {
        leftButton.setText(text);
    }

    public void setLeftButtonText(String text) {
        leftButton.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }
}
