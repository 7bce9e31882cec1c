/*
 * Holds a status string and an optional message that may be null.
 */
package com.valnevex.platform.bean;

import javax.annotation.Nullable;

public class StatusJson {

    public String status;
    @Nullable
    public String message;

}
