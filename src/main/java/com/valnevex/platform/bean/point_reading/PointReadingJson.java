/*
 * Models one point-reading item. The top level holds strings for the class id, type, titles,
 * image, audio and two further text fields, plus a list of ContentBean pages. Each page has its
 * own title, type and image, and a list of ResourceItemsBean regions, each with a coordinate
 * string, a resource and a Chinese text. Every class here is Serializable, so the whole tree can
 * be passed as one Serializable object. Getters return the stored reference with no defaulting, so
 * anything never set comes back null.
 */
package com.valnevex.platform.bean.point_reading;

import java.io.Serializable;
import java.util.List;

public class PointReadingJson implements Serializable {

    /**
     * Field names start with a capital letter, as in ClassId and Title_CN. Each setter's parameter
     * reuses the same name, so the setter needs "this." to reach the field.
     */
    private String ClassId;

    private String Type;

    private String Type_Slave;

    private String Title;

    private String Title_CN;

    private String Img;

    private String Mp3;

    private String Sup;

    private String Que;

    /**
     * Content is returned exactly as stored, so a missing list comes back null and must be checked
     * before iterating. This differs from PictureBookDetailsBean, which replaces null lists with
     * empty ones.
     */
    private List<ContentBean> Content;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getType_Slave() {
        return Type_Slave;
    }

    public void setType_Slave(String Type_Slave) {
        this.Type_Slave = Type_Slave;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle_CN() {
        return Title_CN;
    }

    public void setTitle_CN(String Title_CN) {
        this.Title_CN = Title_CN;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }

    public String getMp3() {
        return Mp3;
    }

    public void setMp3(String Mp3) {
        this.Mp3 = Mp3;
    }

    public String getSup() {
        return Sup;
    }

    public void setSup(String Sup) {
        this.Sup = Sup;
    }

    public String getQue() {
        return Que;
    }

    public void setQue(String Que) {
        this.Que = Que;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> Content) {
        this.Content = Content;
    }

    /**
     * One page of the item. Its string fields and ResourceItems are null when never set.
     */
    public static class ContentBean implements Serializable{

        private String PageTitle;

        private String PageType;

        private String PageImage;

        private List<ResourceItemsBean> ResourceItems;

        public String getPageImage() {
            return PageImage;
        }

        public void setPageImage(String PageImage) {
            this.PageImage = PageImage;
        }

        public String getPageTitle() {
            return PageTitle;
        }

        public void setPageTitle(String PageTitle) {
            this.PageTitle = PageTitle;
        }

        public String getPageType() {
            return PageType;
        }

        public void setPageType(String PageType) {
            this.PageType = PageType;
        }

        /**
         * Returns the stored list or null. A page with no regions may therefore give null rather
         * than an empty list.
         */
        public List<ResourceItemsBean> getResourceItems() {
            return ResourceItems;
        }

        public void setResourceItems(List<ResourceItemsBean> ResourceItems) {
            this.ResourceItems = ResourceItems;
        }

        /**
         * One region of a page. The coordinate stays as raw text, so parsing it into numbers and
         * checking that exactly four values are present is left to the code that reads it.
         */
        public static class ResourceItemsBean implements Serializable{

            private String coordinate; // 220,52,650,190

            private String resource;

            private String chinese;

            /****
             * 逗号分隔的四个坐标值，如 "220,52,650,190"
             */
            public String getCoordinate() {
                return coordinate;
            }

            public void setCoordinate(String coordinate) {
                this.coordinate = coordinate;
            }


            public String getResource() {
                return resource;
            }

            public void setResource(String resource) {
                this.resource = resource;
            }

            public String getChinese() {
                return chinese;
            }

            public void setChinese(String chinese) {
                this.chinese = chinese;
            }
        }
    }
}
