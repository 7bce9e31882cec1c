package com.valnevex.platform.bean;

import javax.annotation.Nullable;

/**
 * Login response. ticket and message may be null, and userId is 0 when absent.
 */
public class LoginJson {


    /**
     * status : Y
     * message : 登录成功
     * ticket : <TICKET>
     * userId : 529
     */

    public String status;
    @Nullable
    public String message;
    @Nullable
    public String ticket;
    public int userId;
}
