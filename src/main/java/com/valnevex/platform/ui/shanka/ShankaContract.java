/*
 * Pairs view and presenter for this screen. The view receives a FlashCardListBean list and shows,
 * updates and dismisses download progress, while the presenter adds nothing to BasePresenter.
 */
package com.valnevex.platform.ui.shanka;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.FlashCardJson;

import java.util.List;

public interface ShankaContract {

    interface View extends BaseView<Presenter> {
        void setShankaList(List<FlashCardJson.FlashCardListBean> flashCardListBeans);

        void showDownloadProgress(int progress);

        void dismisDownloadProgress();
    }

    interface Presenter extends BasePresenter {
    }
}
