/*
 * Maps the reply to creating an assessment: a status, an optional message and the new
 * assessmentId, which stays 0 when absent.
 */
package com.valnevex.platform.bean;

import javax.annotation.Nullable;

public class CreateAssessmentJson {


    /**
     * status : Y
     * message : 请求成功
     * assessmentId : 45
     */

    public String status;
    @Nullable
    public String message;
    @Nullable
    public int assessmentId;
}
