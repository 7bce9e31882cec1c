/*
 * Declares the view and presenter interfaces for point reading. The presenter takes requests to
 * record study time and counts, finish a lesson, unzip a package and read the unpacked file info.
 * The view exposes callbacks for a result level, file info and server status replies.
 */
package com.valnevex.platform.ui.english_point_reading

import com.valnevex.platform.base.BasePresenter
import com.valnevex.platform.base.BaseView
import com.valnevex.platform.bean.StatusJson

interface PointReadingContract {
    /**
     * The View is typed to this contract's Presenter through BaseView, so the two are paired.
     */
    interface View : BaseView<Presenter> {
        /**
         * 显示不同的结果
         */
        fun showResultContent(level: Int)

        /**
         * zip包文件信息准备好了回调
         */
        fun onFileInfoReady(filePath: String?, fileInfo: String?)

        /**
         * 统计学习时长的接口回调
         */
        fun onsetUploadTimeResult(statusJson: StatusJson?)

        /**
         * 统计学习次数的接口回调
         */
        fun onsaveLessonWorkCount(statusJson: StatusJson?)
    }

    interface Presenter : BasePresenter {
        /**
         * 开始统计学习时长
         */
        fun uploadTimeProcess(lessonId: String?, startTimeL: Long, type: Int)

        /**
         * The ids are nullable, while time is a plain non-null Int.
         */
        fun saveLessonWorkCount(customWorkId: String?, lessonId: String?, time: Int)

        /**
         * 完成学习
         */
        fun uploadLessonProcess(lessonId: String?, score: String?)

        /**
         * 解压zip包
         */
        fun uncompressedZIP(zipPath: String?, filePath: String?)

        /**
         * 获取解压后的文件信息
         */
        fun getFileInfo(filePath: String?)
    }
}
