/*
 * Shows the sign-up red packet and reports which of its two views was tapped to the
 * PopView.OnClickPopViewListener given at construction. The layout is set before the views are
 * looked up, and both views share this one click handler.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.PopView;

/**
 * The sign-up red packet: its name and amount, a button to take it (OnClickPopView(1)) and a
 * close mark (OnClickPopView(0)); either closes the dialog.
 */
public class RegisterRedPacketDialog extends Dialog implements View.OnClickListener {
    private final PopView.OnClickPopViewListener listener;

    public RegisterRedPacketDialog(Context context, PopView.OnClickPopViewListener listener, String price, String name) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_register_red_packet);
        ((TextView) findViewById(R.id.red_packet_name_tv)).setText(name);
        ((TextView) findViewById(R.id.red_packet_price_tv)).setText(context.getString(R.string.home_red_packet_price, price));
        findViewById(R.id.red_packet_get_btn).setOnClickListener(this);
        findViewById(R.id.red_packet_close_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Dismisses first, so the listener runs with the dialog already closed. Any id other than
        // the take button's, which here can only be the close mark, reports 0.
        listener.OnClickPopView(v.getId() == R.id.red_packet_get_btn ? 1 : 0);
    }
}
