package com.sylevo.cp365.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bankcard.pay.BankCardPayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a recharge by bank card (LianLian) and tells the activity the outcome on the main thread:
 * type 1 "支付成功", 2 "用户取消", 0 "支付失败".
 */
public class LianLianPayUtil {

    public interface ILianLianPayCallback {
        void onPayResult(int type, String msg);
    }

    private static final int PAY_RESULT = 1;

    private final Activity activity;

    /** The activity must implement ILianLianPayCallback. */
    public LianLianPayUtil(Activity activity) {
        this.activity = activity;
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String code = "";
            try {
                code = new JSONObject((String) msg.obj).optString("ret_code");
            } catch (JSONException e) {
                LogUtils.log("LianLianPayUtil", "bad answer: " + msg.obj);
            }
            ILianLianPayCallback callback = (ILianLianPayCallback) activity;
            if ("0000".equals(code)) {
                callback.onPayResult(1, "支付成功");
            } else if ("LE1001".equals(code)) {
                callback.onPayResult(2, "用户取消");
            } else {
                callback.onPayResult(0, "支付失败");
            }
        }
    };

    /** payload: the signed order JSON from the server's recharge. */
    public void pay(String payload) {
        BankCardPayer.pay(payload, handler, PAY_RESULT);
    }
}
