package com.sylevo.cp365.caibodata;

/**
 * A recharge made on the server: its id and the channel's payload (a string for Alipay,
 * UnionPay and the bank card, a JSON object as text for WeChat).
 */
public class ChargeData extends BaseData {
    private String rechargeId;
    private String data;

    public String getRechargeId() {
        return rechargeId;
    }

    public String getData() {
        return data;
    }
}
