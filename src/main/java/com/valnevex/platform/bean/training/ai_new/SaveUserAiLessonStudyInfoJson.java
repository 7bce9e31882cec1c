package com.valnevex.platform.bean.training.ai_new;

/**
 * Answer of saveUserAiLessonStudyInfo: the AI lesson hours the user has attended.
 */
public class SaveUserAiLessonStudyInfoJson {
    private String status;
    private UserAiLessonStudyInfoBean userAiLessonStudyInfo;

    public String getStatus() {
        return status;
    }

    public UserAiLessonStudyInfoBean getUserAiLessonStudyInfo() {
        return userAiLessonStudyInfo;
    }

    public static class UserAiLessonStudyInfoBean {
        private int hours;

        public int getHours() {
            return hours;
        }
    }
}
