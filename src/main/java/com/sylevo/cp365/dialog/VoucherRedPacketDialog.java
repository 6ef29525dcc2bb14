/*
 * Shows the voucher red packet and passes the tap on its one button to an ISureListener.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.sylevo.cp365.R;

/**
 * The voucher red packet: its button tells the listener and closes the dialog.
 */
public class VoucherRedPacketDialog extends Dialog {

    public interface ISureListener {
        void onSure();
    }

    public VoucherRedPacketDialog(Context context, final ISureListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_voucher_red_packet);
        findViewById(R.id.voucher_red_packet_sure_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, the reverse of RegisterRedPacketDialog, so it
                // runs while the dialog is still showing.
                listener.onSure();
                dismiss();
            }
        });
    }
}
