package com.valnevex.platform.bean;

import java.util.List;

/**
 * Flash card list. res is a path segment such as "/6/1/2".
 */
public class FlashCardJson {


    /**
     * status : Y
     * flashCardList : [{"cardId":67,"title":"六年级 第1单元2","res":"/6/1/2"}]
     */

    public String status;
    public List<FlashCardListBean> flashCardList;

    public static class FlashCardListBean {
        /**
         * cardId : 67
         * title : 六年级 第1单元2
         * res : /6/1/2
         */

        public int cardId;
        public String title;
        public String res;
    }
}
