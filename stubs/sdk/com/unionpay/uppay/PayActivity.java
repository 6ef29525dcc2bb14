/*
 * Stand-in for UnionPay's payment screen, which can't be had here: it closes at once with
 * RESULT_OK and pay_result "cancel", or "success" when a test set it paid.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static volatile boolean paid;

    /** Only for tests: makes the next payments succeed (true) or be cancelled (false). */
    public static void setPaid(boolean paid) {
        PayActivity.paid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "cancel"));
        finish();
    }
}
