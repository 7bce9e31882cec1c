package com.valnevex.platform.ui.training.ai_class.live;

import com.valnevex.platform.base.BasePresenter;
import com.valnevex.platform.base.BaseView;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.bean.training.ai_new.SaveUserAiLessonStudyInfoJson;

/**
 * Groups the live-class view and presenter interfaces. Both are package-private, so only this
 * package can implement them.
 */
public class LiveContract {
    interface View extends BaseView<Presenter> {
        void onSaveUserAiLessonStudyInfo (SaveUserAiLessonStudyInfoJson saveUserAiLessonStudyInfoJson);
        void onsetShare (ShareInfoJson shareInfoJson);
        void onsetSaveSpeakWork(String workId,int type,int type2);
        void onsetUpdateUserAiStarNumber(int score, int type);
        void onFileInfoReady(String timestamp, String downloadUrl);

    }

    interface Presenter extends BasePresenter {
        void getFileInfo(String path);
        void onSavedSpeakWorks(String json, String res, String audios, int id, int type);
        void onSaveUserAiPlayback(int id, String url, int languageType, int functionType, int type, int current);
        void onSaveUserAiPlaybackBackstage(int id, String url, int languageType, int functionType, int type, int current);
        void onShare(int type, String json);
        void uncompressedZIP(String desPath, String path);

    }
}
