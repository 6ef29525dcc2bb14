package com.sylevo.cp365.dialog;

import android.content.Context;

/**
 * The outcome of a payment with the service's tip under it. payState 0 is a payment made
 * ("支付成功"; for a home visit the title also says the visit is awaited), any other value a failed
 * one. The buttons are set by the caller.
 */
public class PaymentDialog extends CustomDialog {

    public PaymentDialog(Context context, byte payState, String tipText, boolean isHomeVisit, boolean cancelable) {
        super(context, payState != 0 ? "支付失败" : isHomeVisit ? "支付成功，等待医护上门" : "支付成功", tipText);
        setCancelable(cancelable);
    }
}
