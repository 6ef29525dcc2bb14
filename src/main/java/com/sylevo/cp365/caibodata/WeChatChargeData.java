/*
 * Holds the WeChat payment parameters parsed from a recharge's payload; it does not extend
 * BaseData and has no code or message.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class WeChatChargeData {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field is named packageX, and SerializedName maps it to the
     * key package.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
