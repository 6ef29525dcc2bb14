/*
 * Stand-in for UnionPay's payment SDK, which can't be had here: starts the payment screen
 * (com.unionpay.uppay.PayActivity, also a stand-in) for the payer's result.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    /** Pays transaction number tn; mode "00" is the production server. */
    public static int a(Activity activity, Class<?> payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
