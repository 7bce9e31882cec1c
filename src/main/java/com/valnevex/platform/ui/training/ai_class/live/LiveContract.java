/*
 * Pairs the view and presenter interfaces of the live class screen. The presenter takes requests
 * such as reading file info, saving speaking work and playback results, sharing and unzipping, and
 * the view receives outcomes through its callbacks. LiveModule supplies the view to the presenter,
 * and LiveActivity passes its LiveFragment as that view.
 */
package com.valnevex.platform.ui.training.ai_class.live;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.bean.training.ai_new.SaveUserAiLessonStudyInfoJson;

public class LiveContract {
    interface View extends BaseView<Presenter> {
        void onSaveUserAiLessonStudyInfo (SaveUserAiLessonStudyInfoJson saveUserAiLessonStudyInfoJson);
        void onsetShare (ShareInfoJson shareInfoJson);
        void onsetSaveSpeakWork(String audio,int score,int contentPosition);
        void onsetUpdateUserAiStarNumber(int days, int hours);
        void onFileInfoReady(String resHead, String json);

    }

    interface Presenter extends BasePresenter {
        void getFileInfo(String path);
        void onSavedSpeakWorks(String json, String res, String audios, int score, int mContentPosition);
        /**
         * This and the Backstage variant take the same six arguments in the same order.
         */
        void onSaveUserAiPlayback(int scheduleId, String playbackJson, int starNumber, int openingNumber, int answerNumber, int classHour);
        void onSaveUserAiPlaybackBackstage(int scheduleId, String playbackJson, int starNumber, int openingNumber, int answerNumber, int classHour);
        void onShare(int id, String type);
        void uncompressedZIP(String zipPath, String filePath);

    }
}
