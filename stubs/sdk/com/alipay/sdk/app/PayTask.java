/*
 * Stand-in for Alipay's payment SDK (PayTask), which can't be had here: it answers at once, as
 * Alipay's app would after the user left it, "用户中途取消" (6001) unless a test set it paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    /** Only for tests: makes the next payments succeed (true) or be cancelled (false). */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the signed order text; blocks the calling thread until the answer is known. */
    public String pay(String orderInfo) {
        return paid ? "resultStatus={9000};memo={支付成功};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
