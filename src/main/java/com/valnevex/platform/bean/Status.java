/*
 * Gson fills the prepay fields by name. packageX is mapped to the JSON key package through
 * @SerializedName, because package is a Java keyword and cannot name a field.
 */
package com.valnevex.platform.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of createAiBookCenterOrder / createNewPrepayOrder / createPictureBooksOrder: a prepay order (the WeChat pay request fields).
 */
public class Status {
    private String status;
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Without this annotation Gson looks for a key packageX and leaves the value null.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Declared as a long, so a timestamp beyond int range still parses.
     */
    private long timestamp;
    private String sign;

    public String getStatus() {
        return status;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
