/*
 * Holds the reply to creating a paper: a status, an optional message and a paperId that stays 0
 * when absent.
 */
package com.valnevex.platform.bean;

import javax.annotation.Nullable;

/*
<xml>
<status>Y</status>
<message>请求成功</message>
</xml>
*/
public class CreateAssessmentPaperResult {
    public String status;
    @Nullable
    public String message;
    @Nullable
    public int paperId;
}
