/*
 * Stand-in for WeChat's SDK, which can't be had here: WeChat's answer to a request.
 */
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** 0 paid, -2 cancelled by the user. */
    public int errCode;
}
