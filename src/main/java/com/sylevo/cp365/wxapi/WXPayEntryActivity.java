package com.sylevo.cp365.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.sylevo.cp365.events.CloseChargeActivityEvent;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat starts this screen with its answer to a payment. The outcome goes to the payment screen
 * as CloseChargeActivityEvent ("充值成功", "用户取消" or "支付失败"), posted on the main thread,
 * and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        String msg = resp.errCode == 0 ? "充值成功" : resp.errCode == -2 ? "用户取消" : "支付失败";
        EventBus.getDefault().post(new CloseChargeActivityEvent(msg));
        finish();
    }
}
