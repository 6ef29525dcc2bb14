/*
 * Stand-in for WeChat's SDK, which can't be had here: the app's handle on WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    /** Whether WeChat is installed. */
    boolean a();

    /** Hands the request to WeChat, which answers the app's wxapi.WXPayEntryActivity. */
    boolean sendReq(PayReq req);

    /** Reads WeChat's answer from the intent that started WXPayEntryActivity; false if none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
