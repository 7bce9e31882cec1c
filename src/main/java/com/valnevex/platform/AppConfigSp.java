/*
 * Keeps app settings and per-user progress in one private SharedPreferences file, reached through
 * a lazily created singleton. Every save method opens an editor, writes one key and calls apply,
 * so the new value is readable at once while the disk write runs in the background. clearGuide is
 * different: it commits each removal synchronously. Fixed keys hold device-wide settings, while
 * most lesson and dialog keys join Constant.Api.userId, an id and a suffix, so each user reads
 * only their own values. When a key is absent, every getter returns a fixed default: false, 0, an
 * empty string or XY_PRD_EXT_ID.
 */
package com.valnevex.platform;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description：SharePreferences wrapper
 */

public class AppConfigSp {

    /**
     * getExtId returns this value whenever no ext id has been saved.
     */
    public static final String XY_PRD_EXT_ID = "YOUR_XY_PRD_EXT_ID";
    /**
     * getExtId returns this only if it was passed to saveExtId.
     */
    public static final String XY_DEV_EXT_ID = "YOUR_XY_DEV_EXT_ID";

    /**
     * Name of the preferences file; renaming it leaves all earlier values unreachable through this
     * class.
     */
    private static final String SP_NAME = "config_sp";
    private static final String DEBUG_MODE = "debug_mode";
    private static final String PRIVATE_MODE = "private_mode";
    private static final String PRIVATE_HOST = "private_host";
    private static final String EXT_ID = "ext_id";
    /**
     * Set once in the constructor and used by every accessor below.
     */
    private SharedPreferences prefs;

    private AppConfigSp() {
        // If getContext returns null, this call throws, InstanceHolder fails to initialize and
        // every later getInstance call fails too.
        prefs = MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, and only once, so the
     * instance is created lazily with no explicit locking.
     */
    private static class InstanceHolder {
        private static final AppConfigSp INSTANCE = new AppConfigSp();
    }

    public static AppConfigSp getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void saveExtId(String extId) {
        // apply updates the in-memory copy immediately, so a getExtId right after this call
        // already sees the new value.
        prefs.edit().putString(EXT_ID, extId).apply();
    }

    public String getExtId() {
        return prefs.getString(EXT_ID, XY_PRD_EXT_ID);
    }

    public void saveWordTips() {
        // The key is the user id alone, and only true is ever written, so once set the flag cannot
        // be turned off here.
        prefs.edit().putBoolean(Constant.Api.userId, true).apply();
    }
    public boolean getWordTips() {

        return prefs.getBoolean(Constant.Api.userId, false);
    }
    public void saveDontPromptAgain(int requestCode) {
        // The key is the user id followed by the request code as text; for example, user id u1 and
        // requestCode 7 give key u17. Only true is written, so the flag stays set for that user
        // and code.
        prefs.edit().putBoolean(Constant.Api.userId + requestCode, true).apply();
    }

    //自由说不再显示提示
    public boolean getDontPromptAgain(int requestCode) {

        return prefs.getBoolean(Constant.Api.userId + requestCode, false);
    }
    public void saveTryNow(String session) {
        // Same prefix scheme with the session string appended, so user id u1 and session s2 give
        // key u1s2.
        prefs.edit().putBoolean(Constant.Api.userId + session, true).apply();
    }

    public boolean getTryNow(String session) {

        return prefs.getBoolean(Constant.Api.userId + session, false);
    }
    /**
     * @param modelName 模型名字，如果不一样，就是不同的测试
     */
   public void saveLastModule(String modelName) {
        // Marks this model name for the current user; getLastModule returns false for any name
        // never saved, so a new model name reads as unseen.
        prefs.edit().putBoolean(Constant.Api.userId + modelName , true).apply();
    }
    /**
     * @param modelName 模型名字，如果不一样，就是不同的测试
     */
   public boolean getLastModule(String modelName) {

        return prefs.getBoolean(Constant.Api.userId + modelName , false);
    }

    public void saveDebugMode(boolean debug) {
        prefs.edit().putBoolean(DEBUG_MODE, debug).apply();
    }

    public boolean isDebugMode() {
        // Returns false until saveDebugMode has stored a value.
        return prefs.getBoolean(DEBUG_MODE, false);
    }

    public void savePrivateMode(boolean privateMode) {
        prefs.edit().putBoolean(PRIVATE_MODE, privateMode).apply();
    }

    public boolean isPrivateMode() {
        return prefs.getBoolean(PRIVATE_MODE, false);
    }

    public void savePrivateHost(String host) {
        prefs.edit().putString(PRIVATE_HOST, host).apply();
    }

    public String getPrivateHost() {
        // Returns an empty string until a host has been saved.
        return prefs.getString(PRIVATE_HOST, "");
    }
    public void saveFirstPrivacyPolicy(boolean isfirst) {
        // The key has no user prefix, so this flag is shared by every user on the device.
        prefs.edit().putBoolean("FirstPrivacyPolicy", isfirst).apply();
    }

    public boolean isFirstPrivacyPolicy() {
        return prefs.getBoolean("FirstPrivacyPolicy", false);
    }
    //互动课堂
    public void saveAILiveOpeningNumber(String id,int OPENING_NUMBER) {
        // The key is the user id, then the id, then a suffix; u1, 42 and OPENING_NUMBER give
        // u142OPENING_NUMBER. The four AILive counters differ only by suffix, so each id has its
        // own set per user.
        prefs.edit().putInt(Constant.Api.userId+id+"OPENING_NUMBER", OPENING_NUMBER).apply();
    }

    public int getAILiveOpeningNumber(String id) {
        // Returns 0 when nothing was saved for this user and id.
        return prefs.getInt(Constant.Api.userId+id+"OPENING_NUMBER", 0);
    }
    //回答问题
    public void saveAILiveAnswerNumber(String id,int ANSWER_NUMBER) {
        prefs.edit().putInt(Constant.Api.userId+id+"ANSWER_NUMBER", ANSWER_NUMBER).apply();
    }

    public int getAILiveAnswerNumber(String id) {
        return prefs.getInt(Constant.Api.userId+id+"ANSWER_NUMBER", 0);
    }
    //上课时长
    public void saveAILiveClassHour(String id,int CLASS_HOUR) {
        prefs.edit().putInt(Constant.Api.userId+id+"CLASS_HOUR", CLASS_HOUR).apply();
    }

    public int getAILiveClassHour(String id) {
        return prefs.getInt(Constant.Api.userId+id+"CLASS_HOUR", 0);
    }
    //获得星星数目
    public void saveAILiveStarsNumber(String id,int STARS_NUMBER) {
        prefs.edit().putInt(Constant.Api.userId+id+"STARS_NUMBER", STARS_NUMBER).apply();
    }

    public int getAILiveStarsNumber(String id) {
        return prefs.getInt(Constant.Api.userId+id+"STARS_NUMBER", 0);
    }
    //在线答疑回放
    public void savePlayBackJson(String id,String PLAY_BACK_JSON) {
        // The JSON text is stored as given, without parsing; getPlayBackJson returns an empty
        // string when nothing is stored.
        prefs.edit().putString(Constant.Api.userId+id+"PLAY_BACK_JSON", PLAY_BACK_JSON).apply();
    }

    public String getPlayBackJson(String id) {
        return prefs.getString(Constant.Api.userId+id+"PLAY_BACK_JSON", "");
    }
    //课堂详情
    public void saveStudyAIPosition(int positionId,int position) {
        // The int positionId becomes text inside the key, so u1 and 3 give u13STUDY_AI_POSITION.
        // Every StudyAI accessor follows this pattern with its own suffix.
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_POSITION", position).apply();
    }

    public int  getStudyAIPosition(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_POSITION", 0);
    }
    //选择题回放
    public void saveStudyAIChoiceQuestionPosition(int positionId,int position) {
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_CHOICE_QUESTION_POSITION", position).apply();
    }

    public int  getStudyAIChoiceQuestionPosition(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_CHOICE_QUESTION_POSITION", 0);
    }
    //播放的进度
    public void saveStudyAIPlayTime(int positionId,int position) {
        // Stores whatever int the caller passes as position; the unit is decided by the caller.
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_PLAY_TIME", position).apply();
    }

    public int  getStudyAIPlayTime(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_PLAY_TIME", 0);
    }
    //当前句子已经计入次数
    public void saveStudyAISpeakCount(int positionId,int SpeakCount) {
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_SPEAK_COUNT", SpeakCount).apply();
    }

    public int  getStudyAISpeakCount(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_SPEAK_COUNT", 0);
    }
    //当前句子已经计入星星
    public void saveStudyAIStars(int positionId,int Stars) {
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_STARS", Stars).apply();
    }

    public int  getStudyAIStars(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_STARS", 0);
    }
    //当前句子已经计入用户星星individualStars
    public void saveStudyAIStars1(int positionId,int Stars) {
        // The ONE and TWO suffixes keep two separate slots per positionId for stars, and the name
        // and portrait accessors below do the same.
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_STARS_ONE", Stars).apply();
    }

    public int  getStudyAIStars1(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_STARS_ONE", 0);
    }
    //当前句子已经计入用户星星individualStars
    public void saveStudyAIStars2(int positionId,int Stars) {
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_STARS_TWO", Stars).apply();
    }

    public int  getStudyAIStars2(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_STARS_TWO", 0);
    }

    public void saveStudyAIUserName1(int positionId,String username) {
        prefs.edit().putString(Constant.Api.userId+positionId+"STUDY_AI_USER_NAME_ONE", username).apply();
    }

    public String  getStudyAIUserName1(int positionId) {
        return prefs.getString(Constant.Api.userId+positionId+"STUDY_AI_USER_NAME_ONE", "");
    }

    public void saveStudyAIUserName2(int positionId,String username) {
        prefs.edit().putString(Constant.Api.userId+positionId+"STUDY_AI_USER_NAME_TWO", username).apply();
    }

    public String  getStudyAIUserName2(int positionId) {
        return prefs.getString(Constant.Api.userId+positionId+"STUDY_AI_USER_NAME_TWO", "");
    }

    public void saveStudyAIUserPortrait1(int positionId,int portrait) {
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_USER_PORTRAIT_ONE", portrait).apply();
    }

    public int  getStudyAIUserPortrait1(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_USER_PORTRAIT_ONE", 0);
    }

    public void saveStudyAIUserPortrait2(int positionId,int portrait) {
        prefs.edit().putInt(Constant.Api.userId+positionId+"STUDY_AI_USER_PORTRAIT_TWO", portrait).apply();
    }

    public int  getStudyAIUserPortrait2(int positionId) {
        return prefs.getInt(Constant.Api.userId+positionId+"STUDY_AI_USER_PORTRAIT_TWO", 0);
    }

    public void saveStudyAIPlayEnd(int positionId, boolean flag) {
        // Defaults to false, so a position with no saved flag reads as not ended.
        prefs.edit().putBoolean(Constant.Api.userId+positionId+"STUDY_AI_PLAY_END", flag).apply();
    }

    public boolean  isStudyAIPlayEnd(int positionId) {
        return prefs.getBoolean(Constant.Api.userId+positionId+"STUDY_AI_PLAY_END", false);
    }

    public void saveIsTestDialog() {
        // The key is the user id plus a fixed suffix, so this flag is per user but not per
        // position, and only true is ever written.
        prefs.edit().putBoolean(Constant.Api.userId+"TEST_DIALOG", true).apply();
    }

    public boolean  isTestDialog() {
        return prefs.getBoolean(Constant.Api.userId+"TEST_DIALOG", false);
    }
    //App引导顺序
    public void saveMainGuideStudent(boolean Student) {
                // Guide flags use fixed keys with no user prefix, so they are device-wide;
                // clearGuide removes all of them.
                prefs.edit().putBoolean("MainGuideStudent", Student).apply();
    }

    public boolean  isMainGuideStudent() {
        return prefs.getBoolean("MainGuideStudent", false);
    }

    public void saveBooksGuideStudent(boolean Student) {
        prefs.edit().putBoolean("BooksGuideStudent", Student).apply();
    }

    public boolean  isBooksGuideStudent() {
        return prefs.getBoolean("BooksGuideStudent", false);
    }

    public void saveBookInfoGuideStudent(boolean Student) {
        prefs.edit().putBoolean("BookInfoGuideStudent", Student).apply();
    }

    public boolean  isBookInfoGuideStudent() {
        return prefs.getBoolean("BookInfoGuideStudent", false);
    }

    public void saveLessonGuideStudent(boolean Student) {
        prefs.edit().putBoolean("LessonGuideStudent", Student).apply();
    }

    public boolean  isLessonGuideStudent() {
        return prefs.getBoolean("LessonGuideStudent", false);
    }

    public void clearGuide(){
        // Each removal uses its own editor and a blocking commit, so all nine student and teacher
        // guide keys are gone from disk when this returns. Every is…Guide getter then returns
        // false.
        prefs.edit().remove("MainGuideStudent").commit();
        prefs.edit().remove("BooksGuideStudent").commit();
        prefs.edit().remove("BookInfoGuideStudent").commit();
        prefs.edit().remove("LessonGuideStudent").commit();
        prefs.edit().remove("MainGuideTch").commit();
        prefs.edit().remove("BooksGuideTch").commit();
        prefs.edit().remove("BookInfoGuideTch").commit();
        prefs.edit().remove("LessonGuideTch").commit();
        prefs.edit().remove("MyClassGuideTch").commit();
    }

    public void saveMainGuideTch(boolean Teacher) {
        prefs.edit().putBoolean("MainGuideTch", Teacher).apply();
    }

    public boolean  isMainGuideTch() {
        return prefs.getBoolean("MainGuideTch", false);
    }

    public void saveBooksGuideTch(boolean Teacher) {
        prefs.edit().putBoolean("BooksGuideTch", Teacher).apply();
    }

    public boolean  isBooksGuideTch() {
        return prefs.getBoolean("BooksGuideTch", false);
    }

    public void saveBookInfoGuideTch(boolean Teacher) {
        prefs.edit().putBoolean("BookInfoGuideTch", Teacher).apply();
    }

    public boolean  isBookInfoGuideTch() {
        return prefs.getBoolean("BookInfoGuideTch", false);
    }

    public void saveLessonGuideTch(boolean Teacher) {
        prefs.edit().putBoolean("LessonGuideTch", Teacher).apply();
    }

    public boolean  isLessonGuideTch() {
        return prefs.getBoolean("LessonGuideTch", false);
    }

    public void saveMyClassGuideTch(boolean Teacher) {
        prefs.edit().putBoolean("MyClassGuideTch", Teacher).apply();
    }

    public boolean  isMyClassGuideTch() {
        return prefs.getBoolean("MyClassGuideTch", false);
    }

    public void saveIsShowNoticeDialog(String last) {
        // Stores any string under a device-wide key that has no user prefix.
        prefs.edit().putString("ShowNoticeDialog",last).apply();
    }

    public String isShowNoticeDialog() {
        // Despite the name, this returns the saved string, not a boolean, and an empty string when
        // nothing has been saved.
        return prefs.getString("ShowNoticeDialog","");
    }
}
