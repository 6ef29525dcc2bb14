/*
 * Stand-in for the bank-card payment SDK behind LianLianPayUtil, which can't be had here: it
 * answers through the given handler, as the SDK does after its screens, with a JSON text
 * {"ret_code", "ret_msg"}: "LE1001" 用户取消 unless a test set it paid ("0000" 交易成功).
 */
package com.bankcard.pay;

import android.os.Handler;

public class BankCardPayer {

    private static volatile boolean paid;

    /** Only for tests: makes the next payments succeed (true) or be cancelled (false). */
    public static void setPaid(boolean paid) {
        BankCardPayer.paid = paid;
    }

    /** Pays the signed order JSON; the answer arrives later as message what on handler. */
    public static void pay(String payload, Handler handler, int what) {
        String answer = paid ? "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}"
                : "{\"ret_code\":\"LE1001\",\"ret_msg\":\"用户取消\"}";
        handler.obtainMessage(what, answer).sendToTarget();
    }
}
