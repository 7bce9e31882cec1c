package com.valnevex.platform.bean;

import javax.annotation.Nullable;

/**
 * Account check response. A missing "used" key leaves used at 0.
 */
public class CheckAccountJson {


    /**
     * status : Y
     * message : success
     * used : 0
     */

    public String status;
    @Nullable
    public String message;
    public int used;
}
