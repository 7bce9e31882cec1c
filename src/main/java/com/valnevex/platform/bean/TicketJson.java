/*
 * Plain holder for a status string plus optional message and ticket strings.
 */
package com.valnevex.platform.bean;

import javax.annotation.Nullable;

public class TicketJson {

    @Nullable
    public String message;
    public String status;
    @Nullable
    public String ticket;
}
