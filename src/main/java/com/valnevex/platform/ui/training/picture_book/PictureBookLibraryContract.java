/*
 * Defines the two sides of the picture book library screen: a Presenter with four requests and a
 * View with four callbacks, one per request, each receiving the parsed reply. BaseView is typed
 * with this Presenter, which ties each View implementation to the matching Presenter type.
 */
package com.valnevex.platform.ui.training.picture_book;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.GetActivitiesTeacherRecommendJson;
import com.valnevex.platform.bean.picture_book.GetCarouselListJson;
import com.valnevex.platform.bean.training.picture_book.CurrentPictureBookJson;

public class PictureBookLibraryContract {

    interface View extends BaseView<Presenter> {
        void onGetCarouselList(GetCarouselListJson json);

        void onGetActivitiesTeacherRecommend(GetActivitiesTeacherRecommendJson json);

        void onGetCurrentPictureBook(CurrentPictureBookJson getCurrentPictureBookJson);

        void onResettingUserLevel(StatusJson json);
    }

    interface Presenter extends BasePresenter {
        void getCarouselList();

        void getActivitiesTeacherRecommend();

        void getCurrentPictureBook();

        void resettingUserLevel();
    }
}
