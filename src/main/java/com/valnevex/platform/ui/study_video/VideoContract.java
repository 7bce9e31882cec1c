/*
 * Defines the two sides of the video lesson screen. Presenter requests uploads of watch time and
 * lesson progress, test content, saved answer counts, local file reads and unzipping. View
 * receives test content, result levels, status replies and file contents. View is typed on
 * Presenter through BaseView, and VideoCacheFragment implements it.
 */
package com.valnevex.platform.ui.study_video;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.StatusJson;

public interface VideoContract {
    interface View extends BaseView<Presenter>{
        void showTestContent(String testContent);

        void showResultContent(int level);

        // 保存本课时答题次数结果
        void onsaveLessonWorkCount(StatusJson statusJson);

        // 保存本课时已观看视频时长结果
        void onsetUploadTimeResult(StatusJson statusJson);

        // 文件信息
        void onFileInfoReady(String path, String content);
    }

    interface Presenter extends BasePresenter{
        // 上传本课时已观看视频时长
        void uploadTimeProcess(String lessonId, long startTime, int type);

        // 上传本课时闯关进度
        void uploadLessonProcess(String lessonId, String score);

        // 获取本课时章节测试题目
        void getTestContent( String que, String resHead);

        // 保存小节答题次数
        void saveLessonWorkCount(String customWorkId, String lessonId, int time);

        // 本地获取文件内容
        void getFileInfo(String filePath);

        // 解压
        void uncompressedZIP(String zipPath, String filePath);
    }
}
