/*
 * Holds a status string and a message that is marked as possibly null.
 */
package com.valnevex.platform.bean.training;

import javax.annotation.Nullable;

public class DeleteActivityWorkJson {

    public String status;

    @Nullable
    public String message;
}
