/*
 * Pairs the presenter and view interfaces of the theme library screen. The presenter fetches tags,
 * fetches a page of picture books and resets the user level, and the view receives each result
 * through a matching callback.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetTagListJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;

public class ThemeLibraryContract {

    /**
     * Both interfaces are package-private, so only classes in this package can implement them.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取标签列表
         */
        void getTagList();

        /**
         * 获取所有绘本列表
         *
         * @param search
         * @param page
         * @param param1
         * @param param2
         */
        void getThemePictureBooksList(String search, int page, int param1,int param2);

        /**
         * 重置用户等级
         */
        void resettingUserLevel();
    }

    /**
     * The type argument ties this view to the contract's own Presenter.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 获取标签列表成功
         *
         * @param tagListJson
         */
        void onGetTagList(GetTagListJson tagListJson);

        /**
         * 获取所有绘本列表成功
         *
         * @param getRecommendListJson
         */
        void onGetThemePictureBooksList(GetPictureBooksListJson getRecommendListJson);

        /**
         * 重置用户等级成功
         */
        void onResettingUserLevel(StatusJson status);

    }
}
