/*
 * Pairs the game screen's view and presenter. The presenter saves progress either as plain
 * resource study or as homework with time and accuracy. The view receives the homework save result
 * and shows the rating.
 */
package com.valnevex.platform.ui.game;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;

public interface GameContract {
    interface View extends BaseView<Presenter> {

        /**
         * 显示评价结果
         */
        void showResultContent(int which);

        /**
         * 保存作业学习结果的回调
         */
        void onsaveLessonWorkCount(StatusJson statusJson, int score);

    }

    interface Presenter extends BasePresenter {

        /**
         * 保存进度（资源学习，非任务）
         * acc:资源学习正确率，属于资源学习专用
         */
        void uploadLessonProcess(String lessonId, String acc);
        /**
         * 保存学习时长、正确率和进度（作业学习）
         */
        void saveLessonWorkCount(String customCourseId, String lessonId, int timeLength, int accuracy);


    }
}
