package com.valnevex.platform.bean.assignment_json;

import java.util.List;

/**
 * First entry of a custom course review work's content (RoomWorkBean.content is a JSON array of these).
 */
public class ContentBean {
    private String bookTitle;
    private String unitTitle;
    private String partTitle;
    private List<ReviewContentBean> reviewContent;

    public String getBookTitle() {
        return bookTitle;
    }

    public String getUnitTitle() {
        return unitTitle;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public List<ReviewContentBean> getReviewContent() {
        return reviewContent;
    }

    /**
     * One lesson to review: how many times, and how many done.
     */
    public static class ReviewContentBean {
        private int lessonId;
        private String lessonTitle;
        private String icon;
        private int count;
        private int completed;

        public int getLessonId() {
            return lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getIcon() {
            return icon;
        }

        public int getCount() {
            return count;
        }

        public int getCompleted() {
            return completed;
        }
    }
}
