/*
 * Pairs the reading screen's view with its presenter. The presenter takes requests for test
 * content, file info, zip extraction, lesson progress and study-time uploads. Results reach the
 * screen through the view's callbacks, such as onFileInfoReady and onsaveLessonWorkCount.
 */
package com.valnevex.platform.ui.study_read;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;

/**
 * Description：阅读
 */
public interface ReadContract {
    /**
     * Each method here receives a result the presenter produced.
     */
    interface View extends BaseView<Presenter> {
        //展示测试结果
        void showResultContent(int level);
        //测试动画
        void showTestContent(String testContent);
        //文件信息
        void onFileInfoReady( String filePath, String json);
        // 保存闯关进度结果
        void onsaveLessonWorkCount(StatusJson result, int score);
        // 学习时间上传
        void onsetUploadTimeResult(StatusJson result);
    }

    interface Presenter extends BasePresenter {
        /**
         * 获取测试评语相关动画
         */
        void getTestContent(String que, String resHead);
        //获取文件信息
        void getFileInfo(String filePath);

        //保存进度
        void uploadLessonProcess(String lessonId, String score);

        //解压zip
        void uncompressedZIP(String zipPath, String filePath);

        // 保存闯关进度
        void saveLessonWorkCount(String customWorkId, String lessonId, int time, int score);

        //上传学习时间
        void uploadTimeProcess(String lessonId, long startTime, int type);
    }
}
