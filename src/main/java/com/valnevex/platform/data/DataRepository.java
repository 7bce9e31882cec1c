/*
 * Acts as the app's single gateway from screens to the remote API. Almost every method forwards a
 * parameter map, request body or object to a RetrofitService call and hands back that call's
 * RxJava stream unchanged, so nothing is sent until a caller subscribes. The login and
 * registration methods are the exception: they share an in-memory copy of the last login response,
 * a dirty flag that refreshLogin sets, and a LOGIN_INFO preferences group, written through
 * SPHelper, that holds the user id and ticket after a successful response. Three methods read the
 * raw response body as UTF-8 text themselves, and two of them rename a JSON key before parsing it
 * with Gson.
 */
package com.valnevex.platform.data;

import android.text.TextUtils;
import android.util.Log;

import com.example.baselibrary.json.BookWorkInfoJson;
import com.example.baselibrary.json.ExamPaperInfoJson;
import com.example.baselibrary.json.RoomWorkInfoJson;
import com.example.baselibrary.json.SaveAssessmentJson;
import com.example.baselibrary.json.StudentWorkJson;
import com.google.gson.Gson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.bean.ActivateStatusBean;
import com.valnevex.platform.bean.AiScheduleListJson;
import com.valnevex.platform.bean.AssessmentPaperInfoJson;
import com.valnevex.platform.bean.AssessmentPaperListJson;
import com.valnevex.platform.bean.AssessmentQuestionListJson;
import com.valnevex.platform.bean.BaseInfoJson;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.CheckAccountJson;
import com.valnevex.platform.bean.CreateAssessmentPaperResult;
import com.valnevex.platform.bean.FlashCardJson;
import com.valnevex.platform.bean.GetLocationInfoJson;
import com.valnevex.platform.bean.GetNoticeListJson;
import com.valnevex.platform.bean.LiveOnlineLesson;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.MediaWarehouseListJson;
import com.valnevex.platform.bean.MyRecordWorkJson;
import com.valnevex.platform.bean.PaperCreateInfoJson;
import com.valnevex.platform.bean.PicBookSaveJson;
import com.valnevex.platform.bean.PronunciationJson;
import com.valnevex.platform.bean.RecordListJson;
import com.valnevex.platform.bean.SaveShareWord;
import com.valnevex.platform.bean.SaveSpeakWorkJson;
import com.valnevex.platform.bean.SaveSuccessResult;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.ShareOutJson;
import com.valnevex.platform.bean.Status;
import com.valnevex.platform.bean.StatusBean;
import com.valnevex.platform.bean.StatusDayBean;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.StudyInfo;
import com.valnevex.platform.bean.UniversalJson;
import com.valnevex.platform.bean.UpgradeInfoJson;
import com.valnevex.platform.bean.UserInfo;
import com.valnevex.platform.bean.WorkListJson;
import com.valnevex.platform.bean.assignment_json.LessonWorkInfoJson;
import com.valnevex.platform.bean.assignment_json.SubmitWorkJson;
import com.valnevex.platform.bean.assignment_json.TaskListJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.assignment_json.WorkInfoJson;
import com.valnevex.platform.bean.books.BookInfoJson;
import com.valnevex.platform.bean.books.BookListJson;
import com.valnevex.platform.bean.books.CoinPackageJson;
import com.valnevex.platform.bean.books.ExpenseRecordJson;
import com.valnevex.platform.bean.books.GetUserOrderListJson;
import com.valnevex.platform.bean.books.OrderPaymentStatus;
import com.valnevex.platform.bean.completion_certificate.CertificateJson;
import com.valnevex.platform.bean.message.MessageListJson;
import com.valnevex.platform.bean.message.ParentLetterJson;
import com.valnevex.platform.bean.message.RecommendedWorkJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentAnswer;
import com.valnevex.platform.bean.myclass_exam.AssessmentCreatedJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentDeletedJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentInfoJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;
import com.valnevex.platform.bean.myclass_exam.ExamTestListJson;
import com.valnevex.platform.bean.myclass_exam.FinishAssessmentJson;
import com.valnevex.platform.bean.myclass_exam.RoomAssessmentInfoJson;
import com.valnevex.platform.bean.myclass_exam.SaveAssessmentScoreJson;
import com.valnevex.platform.bean.myclass_exam.StudentAssessmentResult;
import com.valnevex.platform.bean.myclass_exam.StudentExamJson;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson;
import com.valnevex.platform.bean.myclass_homework.ReadAnswerJson;
import com.valnevex.platform.bean.myclass_homework.SaveScoreJson;
import com.valnevex.platform.bean.myclass_homework.StudentPartDetail;
import com.valnevex.platform.bean.myclass_homework.StudentStatisticsJson;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;
import com.valnevex.platform.bean.myclass_json.AttendanceDetailJson;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.BookWorkListJson;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;
import com.valnevex.platform.bean.myclass_json.CourseListJson;
import com.valnevex.platform.bean.myclass_json.RoomActionListJson;
import com.valnevex.platform.bean.myclass_json.RoomAssessmentListJson;
import com.valnevex.platform.bean.myclass_json.RoomInfoJson;
import com.valnevex.platform.bean.myclass_json.RoomListJson;
import com.valnevex.platform.bean.myclass_json.RoomWorkListJson;
import com.valnevex.platform.bean.myclass_json.SavedAttendanceJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.bean.myclass_json.WhiteboardListJson;
import com.valnevex.platform.bean.myclass_json.WorkCreateJson;
import com.valnevex.platform.bean.myclass_json.qlist.CustomWorkCreateJson;
import com.valnevex.platform.bean.parent_letter.BookLetterInfoJson;
import com.valnevex.platform.bean.parent_letter.BookLetterListJson;
import com.valnevex.platform.bean.parent_letter.RoomLetterInfoJson;
import com.valnevex.platform.bean.parent_letter.SentLetterJson;
import com.valnevex.platform.bean.personal.CertListJson;
import com.valnevex.platform.bean.personal.GetSkinListJson;
import com.valnevex.platform.bean.personal.PortraitUploadedJson;
import com.valnevex.platform.bean.personal.StudyReportJson;
import com.valnevex.platform.bean.personal.UpdateUserInfoSkinJson;
import com.valnevex.platform.bean.personal.UserInfoJson;
import com.valnevex.platform.bean.picture_book.GetActivitiesTeacherRecommendJson;
import com.valnevex.platform.bean.picture_book.GetCarouselListJson;
import com.valnevex.platform.bean.picture_book.GetSeriesBookListJson;
import com.valnevex.platform.bean.picture_book.GetTagListJson;
import com.valnevex.platform.bean.picture_book.GetUserPictureBookRecordJson;
import com.valnevex.platform.bean.picture_book.PicReadingRecordSaveJson;
import com.valnevex.platform.bean.study.LessonInfoJson;
import com.valnevex.platform.bean.study.LessonSubmittedDetail;
import com.valnevex.platform.bean.study_ai.DeductAiClassroomHours;
import com.valnevex.platform.bean.study_control.PartLockListJson;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.bean.training.ActivityWorkListJson;
import com.valnevex.platform.bean.training.DeleteActivityWorkJson;
import com.valnevex.platform.bean.training.SaveActivityWorkJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.bean.training.UserExtendFunctionBean;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonScheduleListJson;
import com.valnevex.platform.bean.training.ai_new.SaveUserAiLessonStudyInfoJson;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingRankingJson;
import com.valnevex.platform.bean.training.dubbing.DubbingWoksJson;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.OnLineTeachJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;
import com.valnevex.platform.bean.training.picture_book.CurrentPictureBookJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksRemarkJson;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksReportJson;
import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;
import com.valnevex.platform.bean.training.picture_book.SaveTestResultJson;
import com.valnevex.platform.bean.training.tv.SetListJson;
import com.valnevex.platform.bean.training.tv.VideoInfoJson;
import com.valnevex.platform.bean.training.tv.VideoListJson;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.bean.training.word.GetWordBookReportJson;
import com.valnevex.platform.bean.training.word.GetWordErrorListJson;
import com.valnevex.platform.bean.training.word.SaveWordBookRecordJson;
import com.valnevex.platform.bean.update_message.GetShareInAppListJson;
import com.valnevex.platform.data.remote.RetrofitService;
import com.valnevex.platform.utils.SPHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Okio;

import retrofit2.http.Body;

/**
 * Scoped as a singleton, so one instance and its two login fields are shared by every caller that
 * gets it from the same component. A refreshLogin from one screen therefore changes what the login
 * overloads return on every other screen.
 */
@Singleton
public class DataRepository {

    /**
     * Holds the last response from login, loginWithCode or register. It is assigned in their
     * doOnNext before the status test, so it holds the latest response whatever its status. It
     * stays null until one of those streams emits. While the dirty flag is false, both login
     * overloads return it directly and make no request.
     */
    private LoginJson mLoginJson;
    /**
     * Starts false. refreshLogin sets it to true, and only a response with status Success from a
     * remote login or from register clears it. While it is true, both login overloads ignore
     * mLoginJson, and the two-argument overload skips the stored credentials and goes straight to
     * the network.
     */
    private boolean mLoginCacheIsDirty;

    /**
     * Retrofit-generated client behind every network call in this class. Its methods return cold
     * streams, so building one here sends nothing; each subscription sends its own request.
     */
    private final RetrofitService mRetrofitService;

    /**
     * The service is the only injected dependency. Preference access instead goes through SPHelper
     * with the static MyApplication.application context, so that context must exist before any
     * login method is subscribed.
     */
    @Inject
    public DataRepository(RetrofitService restRetrofitService) {
        mRetrofitService = restRetrofitService;
    }

    /**
     * Marks the memory copy as stale without clearing it. Example: after this call, login(map, 1)
     * returns only the network stream, and login() rebuilds a LoginJson from the stored id and
     * ticket instead of returning mLoginJson.
     */
    public void refreshLogin() {
        mLoginCacheIsDirty = true;
    }

    /**
     * Login path that needs no network. It returns the memory copy when one exists and is not
     * stale; otherwise it rebuilds a LoginJson from the stored credentials. That fallback does not
     * assign mLoginJson, so after refreshLogin every call reads preferences again until a remote
     * login or register succeeds.
     */
    public Observable<LoginJson> login() {
        if (mLoginJson != null && !mLoginCacheIsDirty) {
            return Observable.just(mLoginJson);
        }

        return getAndCacheLocalLoginContents();
    }

    /**
     * Chooses among three sources. With a fresh memory copy, it emits that copy and map and
     * loginType go unused. When stale, it returns only the network call. When there is no copy and
     * the flag is false, as on the first call after startup, it returns stored credentials
     * followed by the network result.
     */
    public Observable<LoginJson> login(Map<String, String> map, int loginType) {

        if (mLoginJson != null && !mLoginCacheIsDirty) {
            return Observable.just(mLoginJson);
        }

        // Built only after the cached case has returned. Because the stream is cold, building it
        // here sends nothing until the returned Observable is subscribed.
        Observable<LoginJson> remote = getAndSaveRemoteLoginContents(map, loginType);

        if (mLoginCacheIsDirty) {
            return remote;
        } else {
            // concat subscribes to the network stream only after the local one completes. A
            // subscriber therefore gets two items when credentials are stored (stored first, then
            // remote) and only the remote item otherwise. A caller that takes only the first item
            // disposes before the remote stream is subscribed, so no request is sent.
            return Observable.concat(getAndCacheLocalLoginContents(), remote)
                    .filter(new Predicate<LoginJson>() {
                        @Override
                        public boolean test(LoginJson login) {
                            return login != null;
                        }
                    });
        }
    }

    /**
     * Lazy source: preferences are read on each subscription, not when the Observable is built, so
     * credentials saved by an earlier remote login are seen by a later subscriber. It emits zero
     * or one item and then completes, unless the read throws, in which case create turns the
     * exception into onError.
     */
    private Observable<LoginJson> getAndCacheLocalLoginContents() {
        return Observable.create(new ObservableOnSubscribe<LoginJson>() {
            @Override
            public void subscribe(ObservableEmitter<LoginJson> emitter) throws Exception {

                // A user id of 0 is the read default and counts as no stored login. The cast
                // requires SPHelper to return an Integer for this key, matching what the remote
                // login paths put under USER_ID.
                int userId = (int) SPHelper.get(MyApplication.application, "LOGIN_INFO", "USER_ID", 0);
                String ticket = (String) SPHelper.get(MyApplication.application, "LOGIN_INFO", "TICKET", "");

                // Both values are required. An id with a missing or empty ticket, or a ticket with
                // id 0, gives an empty stream, so in the concat of login(map, loginType) the
                // network result is the only item.
                if (userId == 0 || TextUtils.isEmpty(ticket)) {
                    emitter.onComplete();
                } else {
                    // The rebuilt object carries only ticket, userId and a status of Success, so
                    // callers that check status treat stored credentials like a successful server
                    // login. Any other LoginJson fields keep whatever defaults that class
                    // declares, so code that needs them must use a remote response.
                    LoginJson loginJson = new LoginJson();
                    loginJson.ticket = ticket;
                    loginJson.userId = userId;
                    loginJson.status = "Success";
                    emitter.onNext(loginJson);
                    emitter.onComplete();
                }
            }
        });
    }



    /**
     * Being public, this can be called directly to skip the cache checks in login(map, loginType).
     * loginType 1 uses the service's login; any other value, such as 0 or 2, uses loginWithCode.
     * Both branches apply the same side effect to each emitted response.
     */
    public Observable<LoginJson> getAndSaveRemoteLoginContents(Map<String, String> map, int loginType) {
        if (loginType == 1) {
            return mRetrofitService.login(map).doOnNext(new Consumer<LoginJson>() {
                @Override
                public void accept(LoginJson loginJson) throws Exception {
                    // Assigned before the status test, so an unsuccessful response also becomes
                    // the memory copy.
                    mLoginJson = loginJson;
                    Log.e("sadasjndajk:",String.valueOf(mLoginJson.status));
                    // String.equals is case-sensitive, so only the exact text Success rewrites the
                    // stored credentials; a status of success or SUCCESS leaves them as they were.
                    if (mLoginJson.status.equals("Success")) {
                        // Clearing the group first removes every key stored under LOGIN_INFO, not
                        // only the two rewritten next. Afterwards the group holds just USER_ID and
                        // TICKET from this response, which is what getAndCacheLocalLoginContents
                        // reads back.
                        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
                        SPHelper.put(MyApplication.application, "LOGIN_INFO", "USER_ID", loginJson.userId);
                        SPHelper.put(MyApplication.application, "LOGIN_INFO", "TICKET", loginJson.ticket);
                        // Only a successful response clears the flag. After a failed attempt a
                        // stale flag stays set, and the next two-argument login goes to the
                        // network again.
                        mLoginCacheIsDirty = false;
                    }
                }
            });
        } else {
            // Same handling as the loginType 1 branch, without the log line; only the service
            // endpoint differs.
            return mRetrofitService.loginWithCode(map).doOnNext(new Consumer<LoginJson>() {
                @Override
                public void accept(LoginJson loginJson) throws Exception {
                    mLoginJson = loginJson;
                    if (mLoginJson.status.equals("Success")) {
                        SPHelper.clear(MyApplication.application, "LOGIN_INFO");
                        SPHelper.put(MyApplication.application, "LOGIN_INFO", "USER_ID", loginJson.userId);
                        SPHelper.put(MyApplication.application, "LOGIN_INFO", "TICKET", loginJson.ticket);
                        mLoginCacheIsDirty = false;
                    }
                }
            });
        }
    }

    /**
     * Shares the login side effect. A successful registration becomes the memory copy, replaces
     * the stored credentials and clears the dirty flag, so a later login() returns it without a
     * network call or a preference read.
     */
    public Observable<LoginJson> register(Map<String, String> map) {
        return mRetrofitService.register(map).doOnNext(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {
                mLoginJson = loginJson;
                if (mLoginJson.status.equals("Success")) {
                    SPHelper.clear(MyApplication.application, "LOGIN_INFO");
                    SPHelper.put(MyApplication.application, "LOGIN_INFO", "USER_ID", loginJson.userId);
                    SPHelper.put(MyApplication.application, "LOGIN_INFO", "TICKET", loginJson.ticket);
                    mLoginCacheIsDirty = false;
                }
            }
        });
    }


    /**
     * From here on, most methods pass their argument unchanged to a RetrofitService method and
     * return its stream. The service's own annotations decide the HTTP verb, the path and how map
     * entries become request fields.
     */
    public Observable<StatusJson> sendCode(Map<String, String> map) {
        return mRetrofitService.sendCode(map);
    }


    /**
     * Sends no caller-supplied fields; whatever the request carries is fixed by the service
     * declaration.
     */
    public Observable<GetLocationInfoJson> getLocationInfo() {

        return mRetrofitService.getLocationInfo();
    }

    public Observable<CheckAccountJson> checkAccount(Map<String, String> map) {
        return mRetrofitService.checkAccount(map);
    }

    public Observable<StatusJson> changePassword(Map<String, String> map) {
        return mRetrofitService.changePassword(map);
    }

    public Observable<StatusJson> changePhone(Map<String, String> map) {
        return mRetrofitService.changePhone(map);
    }

    public Observable<StatusJson> logout(Map<String, String> map) {
        return mRetrofitService.logout(map);
    }

    public Observable<BaseInfoJson> getBaseInfo(Map<String, String> map) {
        return mRetrofitService.getBaseInfo(map);
    }

    /**
     * Delegates to the service's getIsExitLesson; the two names are spelled differently, which
     * matters when searching for callers.
     */
    public Observable<LiveOnlineLesson> getIsExitLessson(Map<String, String> map) {
        return mRetrofitService.getIsExitLesson(map);
    }

    public Observable<GetNoticeListJson> getNoticeList(Map<String, String> map) {
        return mRetrofitService.getNoticeList(map);
    }

    public Observable<ShareInfoJson> getNoticeShareInfo(Map<String, String> map) {
        return mRetrofitService.getNoticeShareInfo(map);
    }

    public Observable<WorkListJson> getWorkList(Map<String, String> map) {
        return mRetrofitService.getWorkList(map);
    }

    public Observable<BookListJson> getBookList(Map<String, String> map) {
        return mRetrofitService.getBookList(map);
    }

    /**
     * Delegates to the service's getClassList and returns its StudyInfo stream.
     */
    public Observable<StudyInfo> getClasses(Map<String,String> map){
        return mRetrofitService.getClassList(map);
    }

    public Observable<StatusJson> setCurrentBook(Map<String, String> map) {
        return mRetrofitService.setCurrentBook(map);
    }

    public Observable<StatusJson> activate(Map<String, String> map) {
        return mRetrofitService.activate(map);
    }

    public Observable<ActivateStatusBean> activateAdd(Map<String, String> map) {
        return mRetrofitService.activateAdd(map);
    }

    public Observable<GetUserOrderListJson> getUserOrderList(Map<String, String> map) {
        return mRetrofitService.getUserOrderList(map);
    }

    public Observable<StatusJson> deleteUserOrder(Map<String, String> map) {
        return mRetrofitService.deleteUserOrder(map);
    }

    /**
     * Passes courseId, workId and businessType as separate arguments next to the map; the service
     * signature decides where they go in the request. The map-only overload further down calls a
     * different service overload.
     */
    public Observable<StatusJson> uploadTimeProcess(Map<String, String> map, int courseId, int workId, int businessType) {
        return mRetrofitService.uploadTimeProcess(map,courseId,workId,businessType);
    }

    public Observable<StatusJson> uploadClassProcess(Map<String, String> map) {
        return mRetrofitService.uploadClassProcess(map);
    }

    public Observable<SaveShareWord> saveShareWord(Map<String, String> map) {
        return mRetrofitService.saveShareWord(map);
    }



    /**
     * Unlike the StatusJson uploads around it, this returns a ScoreResultJson, so the caller gets
     * a score object back from the upload.
     */
    public Observable<ScoreResultJson> uploadLessonProcess(Map<String, String> map) {
        return mRetrofitService.uploadLessonProcess(map);
    }

    public Observable<StatusJson> saveLessonWorkCount(Map<String, String> map) {
        return mRetrofitService.saveLessonWorkCount(map);
    }

    /**
     * Map-only overload of uploadTimeProcess: only what the caller put into the map is sent, with
     * no separate id arguments.
     */
    public Observable<StatusJson> uploadTimeProcess(Map<String, String> map) {
        return mRetrofitService.uploadTimeProcess(map);
    }

    public Observable<StatusJson> saveAiClassroomHoursRecord(Map<String, String> map) {
        return mRetrofitService.saveAiClassroomHoursRecord(map);
    }

    public Observable<PronunciationJson> uploadPronunciationList(Map<String, String> map) {
        return mRetrofitService.uploadPronunciationList(map);
    }

    public Observable<StatusJson> onDeleteSavedSpeakWork(Map<String, String> map) {
        return mRetrofitService.onDeleteSavedSpeakWork(map);
    }

    /**
     * Returns ObservableSource rather than Observable, as many methods below do. Callers can hand
     * it straight to flatMap, concat or similar operators, but must wrap it with Observable.wrap
     * before applying operators to it directly.
     */
    public ObservableSource<CalendarInfoJson> getCheckInRecordList(Map<String,String> map) {
        return mRetrofitService.getCheckInRecordList(map);
    }

    /**
     * Returns the service's getFlashCardList stream as is; nothing is stored in this class.
     */
    public Observable<FlashCardJson> getAndSaveRemoteFlashCardInfo(Map<String, String> map) {
        return mRetrofitService.getFlashCardList(map);
    }

    /**
     * Emits each UserInfo exactly as the service returns it; the doOnNext step changes neither the
     * item nor any field of this class.
     */
    public Observable<UserInfo> getAndSaveRemoteUserInfo(Map<String, String> map) {
        return mRetrofitService.getUserInfo(map).doOnNext(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                new Gson().toJson(userInfo);
            }
        });

    }

    /**
     * Plain pass-through with no parsing or storage, unlike the PaperInfo method below it.
     */
    public Observable<AssessmentPaperListJson> getAndSaveRemoteAssessmentPaperList(Map<String, String> map) {
        return mRetrofitService.getAssessmentPaperList(map);

    }

    /**
     * Takes the raw ResponseBody instead of letting the converter build the object, so that one
     * key can be renamed in the text before Gson parses it.
     */
    public Observable<AssessmentPaperInfoJson> getAndSaveRemoteAssessmentPaperInfo(Map<String, String> map) {
        return mRetrofitService.getAssessmentPaperInfo(map)
                .flatMap(new Function<ResponseBody, Observable<AssessmentPaperInfoJson>>() {
                    @Override
                    public Observable<AssessmentPaperInfoJson> apply(ResponseBody responseBody) throws Exception {
                        String jsonStr = "";
                        try {
                            // Okio reads the whole body into memory as one string. The charset is
                            // fixed to UTF-8 whatever the response headers declare.
                            jsonStr = Okio.buffer(responseBody.source()).readString(Charset.forName("utf-8"));

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // String.replace renames every occurrence of the literal text Choice":
                        // followed by [{. Example: {"Choice":[{"id":1}]} becomes
                        // {"Choice1":[{"id":1}]}. A key such as MultipleChoice also becomes
                        // MultipleChoice1, because the match is on the end of the key. A Choice
                        // key holding an empty array, or with whitespace before the bracket, is
                        // left unchanged.
                        jsonStr = jsonStr.replace("Choice\":[{", "Choice1\":[{");
                        // A new Gson with default settings parses the edited text, so adapters
                        // registered on any other Gson instance do not apply. The renamed key
                        // fills only a field that is named, or annotated, Choice1.
                        AssessmentPaperInfoJson mInfo = new Gson().fromJson(jsonStr, AssessmentPaperInfoJson.class);
                        return Observable.just(mInfo);
                    }
                }).doOnNext(new Consumer<AssessmentPaperInfoJson>() {
                    @Override
                    public void accept(AssessmentPaperInfoJson assessmentPaperInfoJson) throws Exception {
                        new Gson().toJson(assessmentPaperInfoJson);
                    }
                });
    }

    public Observable<StatusJson> deleteAssessmentPaper(Map<String, String> map) {
        return mRetrofitService.deleteAssessmentPaper(map);
    }

    /**
     * Pass-through; the set info method below is the one that edits and parses the response
     * itself.
     */
    public Observable<AssessmentQuestionListJson> getAndSaveRemoteAssessmentQuestionSetList(Map<String, String> map) {
        return mRetrofitService.getAssessmentQuestionSetList(map);

    }

    /**
     * Same read, rename and parse steps as getAndSaveRemoteAssessmentPaperInfo, with
     * PaperCreateInfoJson as the target type. Any change to the renamed key has to be made in both
     * methods to keep them consistent.
     */
    public Observable<PaperCreateInfoJson> getAndSaveRemoteAssessmentQuestionSetInfo(Map<String, String> map) {
        return mRetrofitService.getAssessmentQuestionSetInfo(map)
                .flatMap(new Function<ResponseBody, Observable<PaperCreateInfoJson>>() {
                    @Override
                    public Observable<PaperCreateInfoJson> apply(ResponseBody responseBody) throws Exception {
                        String jsonStr = "";
                        try {
                            jsonStr = Okio.buffer(responseBody.source()).readString(Charset.forName("utf-8"));

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        jsonStr = jsonStr.replace("Choice\":[{", "Choice1\":[{");
                        PaperCreateInfoJson mInfo = new Gson().fromJson(jsonStr, PaperCreateInfoJson.class);
                        return Observable.just(mInfo);
                    }
                }).doOnNext(new Consumer<PaperCreateInfoJson>() {
                    @Override
                    public void accept(PaperCreateInfoJson assessmentPaperInfoJson) throws Exception {
                        new Gson().toJson(assessmentPaperInfoJson);
                    }
                });
    }

    /**
     * Pass-through; the caller reads the new paper's result from CreateAssessmentPaperResult.
     */
    public Observable<CreateAssessmentPaperResult> createAssessmentPaper(Map<String, String> map) {
        return mRetrofitService.createAssessmentPaper(map);
    }

    public Observable<RecordListJson> getRecordList(Map<String, String> map) {
        return mRetrofitService.getRecordList(map);
    }

    /**
     * Delegates to the service's getMyWorkList.
     */
    public Observable<MyRecordWorkJson> getMyRecordWork(Map<String, String> map) {
        return mRetrofitService.getMyWorkList(map);
    }

    public Observable<SaveSuccessResult> saveMyRecordWork(Map<String, String> map) {
        return mRetrofitService.saveMyRecordWork(map);
    }

    /**
     * Delegates to the service's shareOuter.
     */
    public Observable<ShareOutJson> shareRequest(Map<String, String> map) {
        return mRetrofitService.shareOuter(map);

    }

    /**
     * Logs the whole parameter map, values included, at debug level. The log is written when this
     * method is called, not on subscription, so a stream that is built but never subscribed still
     * produces the line.
     */
    public Observable<RoomListJson> getRoomList(Map<String, String> map) {
        Log.d("TAG", "getRoomList: --->" + map.toString());
        return mRetrofitService.getRoomList(map);
    }

    public Observable<BookWorkListJson> getBookWorkList(Map<String, String> map) {
        return mRetrofitService.getBookWorkList(map);
    }

    public Observable<RoomWorkListJson> getRoomWorkList(Map<String, String> map) {
        return mRetrofitService.getRoomWorkList(map);
    }



    public Observable<WhiteboardListJson> getWhiteboardList(Map<String, String> map) {
        return mRetrofitService.getWhiteboardList(map);
    }

    public Observable<StatusJson> deleteRoomWork(Map<String, String> map) {
        return mRetrofitService.deleteRoomWork(map);
    }

    public Observable<RoomActionListJson> getRoomEventList(Map<String, String> map) {
        return mRetrofitService.getRoomEventList(map);
    }

    /**
     * Pass-through returning BookWorkInfoJson, a type that comes from the shared base library
     * rather than this app's bean packages.
     */
    public Observable<BookWorkInfoJson> getBookWorkInfo(Map<String, String> map) {
        return mRetrofitService.getBookWorkInfo(map);
    }

    /**
     * Takes a full URL instead of a map and emits the whole body as one UTF-8 string. That suits
     * text content; binary data would not survive the UTF-8 decoding.
     */
    public Observable<String> downloadFile(String url) {
        return mRetrofitService.downloadFile(url)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
                        String jsonStr = "";
                        try {
                            jsonStr = Okio.buffer(responseBody.source()).readString(Charset.forName("utf-8"));

                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                        // A failed read ends the stream with its IOException instead of emitting.
                        return Observable.just(jsonStr);
                    }
                });
    }

    /**
     * Pass-through returning LessonWorkJson; createLessonWorkPublish below is a separate call that
     * takes its own map.
     */
    public Observable<LessonWorkJson> createLessonWork(Map<String, String> map) {
        return mRetrofitService.createLessonWork(map);
    }

    public Observable<StudentListJson> getStudentList(Map<String, String> map) {
        return mRetrofitService.getStudentList(map);
    }

    /**
     * Standard work goes up as a form map, while custom work, in the next method, needs a
     * RequestBody built by the caller.
     */
    public ObservableSource<WorkCreateJson>  uploadNewStandardWork(Map<String, String> params) {
        return mRetrofitService.uploadNewStandardWork(params);
    }

    /**
     * The caller builds the body, including its media type, and it is forwarded untouched; the
     * same holds for every RequestBody parameter in this class.
     */
    public Observable<WorkCreateJson> uploadNewCustomWork(RequestBody params) {
        return mRetrofitService.uploadNewCustomWork(params);
    }

    public ObservableSource<StatusJson> createLessonWorkPublish(Map<String,String> map) {
        return mRetrofitService.createLessonWorkPublish(map);
    }

    /**
     * Publishing custom work also takes a caller-built body, whereas createLessonWorkPublish above
     * takes a map; both return WorkCreateJson or StatusJson exactly as the service does.
     */
    public Observable<WorkCreateJson> creatCustomWorkPublish(RequestBody requestBody) {
        return mRetrofitService.creatCustomWorkPublish(requestBody);
    }

    /**
     * Returns CustomWorkCreateJson for a single item body built by the caller.
     */
    public Observable<CustomWorkCreateJson> uploadItemBean(RequestBody requestBody) {
        return mRetrofitService.uploadItemBean(requestBody);
    }

    public Observable<TaskListJson> getTaskList(Map<String, String> map) {
        return mRetrofitService.getTaskList(map);
    }

    public Observable<WorkInfoJson> getWorkInfo(Map<String, String> map) {
        return mRetrofitService.getWorkInfo(map);
    }

    public Observable<LessonWorkInfoJson> getLessonWorkInfo(Map<String, String> map) {
        return mRetrofitService.getLessonWorkInfo(map);
    }

    /**
     * loadWork and loadStudentWork both return StudentWorkJson but call separate service
     * endpoints; which one a screen uses decides the server route.
     */
    public Observable<StudentWorkJson> loadWork(Map<String, String> map) {
        return mRetrofitService.loadWork(map);
    }

    public Observable<StudentWorkJson> loadStudentWork(Map<String, String> map) {
        return mRetrofitService.loadStudentWork(map);
    }

    public Observable<SubmitWorkJson> submitWork(Map<String, String> map) {
        return mRetrofitService.submitWork(map);
    }

    /**
     * Takes a caller-built body, like updatePortrait further down, and returns the service's
     * UploadFileJson as an ObservableSource.
     */
    public ObservableSource<UploadFileJson> uploadFile(RequestBody body) {
        return mRetrofitService.uploadFile(body);
    }

    public ObservableSource<RoomWorkInfoJson> getRoomWorkInfo(Map<String,String> map) {
        return mRetrofitService.getRoomWorkInfo(map);
    }

    public ObservableSource<WorkReportJson> getWorkReport(Map<String, String> map) {
        return mRetrofitService.getWorkReport(map);
    }

    public ObservableSource<ReadAnswerJson> loadAnswer(Map<String, String> map) {
        return mRetrofitService.loadAnswer(map);
    }

    public ObservableSource<SaveScoreJson> saveScore(Map<String, String> map) {
        return mRetrofitService.saveScore(map);
    }

    /**
     * getLessonsList here and getLessonList further down both return LessonInfoJson but call
     * different service methods, so the two are not interchangeable.
     */
    public ObservableSource<LessonInfoJson> getLessonsList(Map<String,String> map) {
        return mRetrofitService.getLessonsList(map);
    }

    public ObservableSource<StatusJson> isBookAuthorizeScope(Map<String, String> map) {
        return mRetrofitService.isBookAuthorizeScope(map);
    }

    public ObservableSource<MessageListJson> getMessageList(Map<String,String> map) {
        return mRetrofitService.getMessageList(map);
    }

    public ObservableSource<UniversalJson> replyInvitation(Map<String,String> map) {
        return mRetrofitService.replyInvitation(map);
    }

    public ObservableSource<UserInfoJson> getUserInfoJson(Map<String,String> map) {
        return mRetrofitService.getUserInfoJson(map);
    }

    public ObservableSource<RecommendedWorkJson> getRecommendedWork(Map<String,String> map) {
        return mRetrofitService.getRecommendedWork(map);
    }

    public ObservableSource<ParentLetterJson> getParentLetterContent(Map<String,String> map) {
        return mRetrofitService.getParentLetterContent(map);
    }

    public ObservableSource<StatusJson> updateMessageStatus(Map<String,String> map) {
        return mRetrofitService.updateMessageStatus(map);
    }

    /**
     * Logs the full request map at debug level when called, the same way getRoomList does.
     */
    public ObservableSource<ActivityListJson> getActivityList(Map<String,String> map) {
        Log.d("TAG", "getActivityList: ---> "+ map.toString());
        return mRetrofitService.getActivityList(map);
    }

    public ObservableSource<GetWordBookListJson> getWordBookList(Map<String,String> map) {
        return mRetrofitService.getWordBookList(map);
    }

    public ObservableSource<GetWordErrorListJson> getWordErrorList(Map<String,String> map) {
        return mRetrofitService.getWordErrorList(map);
    }

    public ObservableSource<GetWordBookReportJson> getWordBookReport(Map<String,String> map) {
        return mRetrofitService.getWordBookReport(map);
    }

    public ObservableSource<SaveWordBookRecordJson> saveWordBookRecord(Map<String, String> map) {
        return mRetrofitService.saveWordBookRecord(map);
    }

    public ObservableSource<StatusJson> saveWordErrorResult(Map<String,String> map) {
        return mRetrofitService.saveWordErrorResult(map);
    }

    public ObservableSource<UserExtendFunctionBean> getUserExtendFunction(Map<String,String> map) {
        return mRetrofitService.getUserExtendFunction(map);
    }

    public ObservableSource<GetUserAiLessonScheduleListJson> getUserAiLessonScheduleList(Map<String,String> map) {
        return mRetrofitService.getUserAiLessonScheduleList(map);
    }

    public ObservableSource<StatusJson> updateUserAiLessonRepeat(Map<String,String> map) {
        return mRetrofitService.updateUserAiLessonRepeat(map);
    }

    public ObservableSource<GetUserAiLessonListJson> getUserAiLessonList(Map<String,String> map) {
        return mRetrofitService.getUserAiLessonList(map);
    }

    /**
     * The response is typed as GetUserAiLessonListJson, the same type getUserAiLessonList returns,
     * so callers can read it as a lesson list.
     */
    public ObservableSource<GetUserAiLessonListJson> saveUserAiLessonSchedule(Map<String,String> map) {
        return mRetrofitService.saveUserAiLessonSchedule(map);
    }

    /**
     * Delegates to the service's getActivityWorkList.
     */
    public ObservableSource<ActivityWorkListJson> getMyActivityWorkList(Map<String,String> map) {
        return mRetrofitService.getActivityWorkList(map);
    }

    /**
     * Delegates to the service's saveActivityWorkJson.
     */
    public ObservableSource<SaveActivityWorkJson> saveActivityWork(Map<String,String> map) {
        return mRetrofitService.saveActivityWorkJson(map);
    }

    public ObservableSource<SaveSpeakWorkJson> saveSpeakWork(Map<String,String> map) {
        return mRetrofitService.saveSpeakWork(map);
    }

    public ObservableSource<DeleteActivityWorkJson> deleteActivityWork(Map<String,String> map) {
        return mRetrofitService.deleteActivityWork(map);
    }

    public ObservableSource<ShareInfoJson> getShareInfo(Map<String,String> map) {
        return mRetrofitService.getShareInfo(map);
    }

    /**
     * Same response type as getShareInfo but a separate service endpoint.
     */
    public ObservableSource<ShareInfoJson> getShareInfoByApp(Map<String,String> map) {
        return mRetrofitService.getShareInfoByApp(map);
    }


    public ObservableSource<StatusJson> updateShareInAppInfo(Map<String,String> map) {
        return mRetrofitService.updateShareInAppInfo(map);
    }

    public Observable<StatusJson> resetPassword(Map<String, String> map) {
        return mRetrofitService.resetPassword(map);
    }

    public Observable<StatusJson> logoff(Map<String, String> map) {
        return mRetrofitService.logoff(map);
    }

    public ObservableSource<BookInfoJson> getBookInfo(Map<String,String> map) {
        return mRetrofitService.getBookInfo(map);
    }

    public ObservableSource<DeductAiClassroomHours> isDeductAiClassroomHours(Map<String, String> map) {
        return mRetrofitService.isDeductAiClassroomHours(map);
    }

    public ObservableSource<StatusJson> updateUserInfo(Map<String,String> map) {
        return mRetrofitService.updateUserInfo(map);
    }

    public ObservableSource<UpdateUserInfoSkinJson> updateUserInfoSkin(Map<String,String> map) {
        return mRetrofitService.updateUserInfoSkin(map);
    }

    public ObservableSource<GetSkinListJson> getSkinList(Map<String,String> map) {
        return mRetrofitService.getSkinList(map);
    }

    public ObservableSource<StatusJson> bindAccount(Map<String,String> map) {
        return mRetrofitService.bindAccount(map);
    }

    /**
     * Portrait upload needs a caller-built body; the result arrives as PortraitUploadedJson.
     */
    public ObservableSource<PortraitUploadedJson> updatePortrait(RequestBody body) {
        return mRetrofitService.updatePortrait(body);
    }

    public ObservableSource<RoomInfoJson> getRoomInfo(Map<String,String> map) {
        return mRetrofitService.getRoomInfo(map);
    }

    public ObservableSource<CourseListJson> getCourseList(Map<String,String> map) {
        return mRetrofitService.getCourseList(map);
    }

    public ObservableSource<UpgradeInfoJson> getUpgradeInfo(Map<String,String> map) {
        return mRetrofitService.getUpgradeInfo(map);
    }

    public ObservableSource<StudentStatisticsJson> getStudentStatistics(Map<String,String> map) {
        return mRetrofitService.getStudentStatistics(map);
    }

    public ObservableSource<StudentPartDetail> getStudentPartDetail(Map<String,String> map) {
        return mRetrofitService.getStudentPartDetail(map);
    }

    public ObservableSource<RoomLetterInfoJson> getRoomLetterInfo(Map<String,String> map) {
        return mRetrofitService.getRoomLetterInfo(map);
    }

    public ObservableSource<BookLetterListJson> getBookLetterList(Map<String,String> map) {
        return mRetrofitService.getBookLetterList(map);
    }

    public ObservableSource<BookLetterInfoJson> getBookLetterInfo(Map<String,String> map) {
        return mRetrofitService.getBookLetterInfo(map);
    }

    public ObservableSource<SentLetterJson> sendRoomLetter(Map<String,String> map) {
        return mRetrofitService.sendRoomLetter(map);
    }

    /**
     * Logs the request map at debug level with a fixed message when called, as getRoomList does,
     * then delegates.
     */
    public ObservableSource<CoinPackageJson> getAvailableCoinPackage(Map<String,String> map) {
        Log.d("TAG", "去拿魔豆包了: --->"+map.toString());
        return mRetrofitService.getAvailableCoinPackage(map);
    }

    /**
     * This and the next two order-creating calls share the Status response type, but each targets
     * its own service endpoint.
     */
    public ObservableSource<Status> createNewPrepayOrder(Map<String,String> map) {
        return mRetrofitService.createNewPrepayOrder(map);
    }

    public ObservableSource<Status> createPictureBooksOrder(Map<String,String> map) {
        return mRetrofitService.createPictureBooksOrder(map);
    }

    public ObservableSource<Status> createAiBookCenterOrder(Map<String,String> map) {
        return mRetrofitService.createAiBookCenterOrder(map);
    }

    public ObservableSource<ExpenseRecordJson> getExpenseRecord(Map<String,String> map) {
        return mRetrofitService.getExpenseRecord(map);
    }

    /**
     * Pass-through; the payment status arrives as OrderPaymentStatus.
     */
    public ObservableSource<OrderPaymentStatus> checkCoinOrderPaymentStatus(Map<String,String> map) {
        return mRetrofitService.checkCoinOrderPaymentStatus(map);
    }

    public ObservableSource<RoomAssessmentListJson> getRoomAssessmentList(Map<String,String> map) {
        return mRetrofitService.getRoomAssessmentList(map);
    }

    public ObservableSource<ExamTestListJson> getExamTestList(Map<String,String> map) {
        return mRetrofitService.getExamTestList(map);
    }

    public ObservableSource<ExamPaperInfoJson> getExamPaperInfo(Map<String,String> map) {
        return mRetrofitService.getExamPaperInfo(map);
    }

    public ObservableSource<AssessmentCreatedJson> createAssessment(Map<String,String> map) {
        return mRetrofitService.createAssessment(map);
    }

    public ObservableSource<AssessmentInfoJson> getAssessmentInfo(Map<String,String> map) {
        return mRetrofitService.getAssessmentInfo(map);
    }

    public ObservableSource<StudentExamJson> loadAssessment(Map<String,String> map) {
        return mRetrofitService.loadAssessment(map);
    }

    public ObservableSource<SaveAssessmentJson> saveAssessmentAnswer(Map<String,String> map) {
        return mRetrofitService.saveAssessmentAnswer(map);
    }

    public ObservableSource<FinishAssessmentJson> finishAssessment(Map<String,String> map) {
        return mRetrofitService.finishAssessment(map);
    }

    public ObservableSource<RoomAssessmentInfoJson> getRoomAssessmentInfo(Map<String,String> map) {
        return mRetrofitService.getRoomAssessmentInfo(map);
    }

    public ObservableSource<AssessmentReportJson> getAssessmentReport(Map<String,String> map) {
        return mRetrofitService.getAssessmentReport(map);
    }

    public ObservableSource<AssessmentDeletedJson> deleteAssessment(Map<String,String> map) {
        return mRetrofitService.deleteAssessment(map);
    }

    public ObservableSource<AssessmentAnswer> loadAssessmentAnswer(Map<String,String> map) {
        return mRetrofitService.loadAssessmentAnswer(map);
    }

    public ObservableSource<SaveAssessmentScoreJson> saveAssessmentScore(Map<String,String> map) {
        return mRetrofitService.saveAssessmentScore(map);
    }

    public ObservableSource<StudentAssessmentResult> loadStudentAssessment(Map<String,String> map) {
        return mRetrofitService.loadStudentAssessment(map);
    }

    public ObservableSource<StudyReportJson> getStudyReport(Map<String,String> map) {
        return mRetrofitService.getStudyReport(map);
    }

    public ObservableSource<SetListJson> getSetList(Map<String,String> map) {
        return mRetrofitService.getSetList(map);
    }

    public ObservableSource<OnLineTeachJson> getOnLineLessonList(Map<String,String> map) {
        return mRetrofitService.getOnLineLessonList(map);
    }

    public ObservableSource<VideoListJson> getVideoList(Map<String,String> map) {
        return mRetrofitService.getVideoList(map);
    }

    public ObservableSource<VideoInfoJson> getVideoInfo(Map<String,String> map) {
        return mRetrofitService.getVideoInfo(map);
    }

    /**
     * Returns the generic BaseResponse rather than a dedicated type, as updateRoomAttendance and
     * setParkLock do.
     */
    public ObservableSource<BaseResponse> uploadWatchProcess(Map<String,String> map) {
        return mRetrofitService.uploadWatchProcess(map);
    }

    public ObservableSource<MediaWarehouseListJson> getMediaWarehouseList(Map<String,String> map) {
        return mRetrofitService.getMediaWarehouseList(map);
    }

    public ObservableSource<StatusBean> saveUserMediaWarehouseProcess(Map<String,String> map) {
        return mRetrofitService.saveUserMediaWarehouseProcess(map);
    }

    /**
     * Unlike the other map calls, this map takes Object values, so entries need not be strings.
     * How they are encoded is left to the service declaration and its converter.
     */
    public ObservableSource<PicReadingRecordSaveJson> saveUserPictureBookRecord(Map<String, Object> map) {
        return mRetrofitService.saveUserPictureBookRecord(map);
    }

    public ObservableSource<GetPictureBooksListJson> getPictureBooksList(Map<String,String> map) {
        return mRetrofitService.getPictureBooksList(map);
    }

    public ObservableSource<GetUserPictureBookRecordJson> getUserPictureBookRecord(Map<String, String> map) {
        return mRetrofitService.getUserPictureBookRecord(map);
    }

    public ObservableSource<GetTagListJson> getTagList(Map<String,String> map) {
        return mRetrofitService.getTagList(map);
    }

    /**
     * Theme and school lists below reuse GetPictureBooksListJson, the response type of
     * getPictureBooksList.
     */
    public ObservableSource<GetPictureBooksListJson> getThemePictureBooksList(Map<String,String> map) {
        return mRetrofitService.getThemePictureBooksList(map);
    }

    public ObservableSource<GetPictureBooksListJson> getSchoolPictureBooksList(Map<String,String> map) {
        return mRetrofitService.getSchoolPictureBooksList(map);
    }

    public ObservableSource<GetPictureBooksReportJson> getPictureBooksReport(Map<String,String> map) {
        return mRetrofitService.getPictureBooksReport(map);
    }

    public ObservableSource<GetPictureBooksRemarkJson> getPictureBooksRemark(Map<String,String> map) {
        return mRetrofitService.getPictureBooksRemark(map);
    }

    /**
     * Shares GetPictureBooksRemarkJson with getPictureBooksRemark but uses its own service
     * endpoint.
     */
    public ObservableSource<GetPictureBooksRemarkJson> getAiBookCenterRemark(Map<String,String> map) {
        return mRetrofitService.getAiBookCenterRemark(map);
    }

    public ObservableSource<GetUserTestPaperJson> getUserTestPaper(Map<String,String> map) {
        return mRetrofitService.getUserTestPaper(map);
    }

    public ObservableSource<SaveTestResultJson> saveTestResult(Map<String,String> map) {
        return mRetrofitService.saveTestResult(map);
    }

    public ObservableSource<GetCarouselListJson> getCarouselList(Map<String,String> map) {
        return mRetrofitService.getCarouselList(map);
    }

    public ObservableSource<GetSeriesBookListJson> getSeriesBookList(Map<String,String> map) {
        return mRetrofitService.getSeriesBookList(map);
    }

    /**
     * See getLessonsList above; same response type, different service method.
     */
    public ObservableSource<LessonInfoJson> getLessonList(Map<String, String> map) {
        return mRetrofitService.getLessonList(map);
    }

    public ObservableSource<GetActivitiesTeacherRecommendJson> getActivitiesTeacherRecommend(Map<String, String> map) {
        return mRetrofitService.getActivitiesTeacherRecommend(map);
    }

    public ObservableSource<CurrentPictureBookJson> getCurrentPictureBook(Map<String, String> map) {
        return mRetrofitService.getCurrentPictureBook(map);
    }

    public ObservableSource<StatusJson> resettingUserLevel(Map<String, String> map) {
        return mRetrofitService.resettingUserLevel(map);
    }

    public ObservableSource<CertListJson> getCertList(Map<String, String> map) {
        return mRetrofitService.getCertList(map);

    }

    public ObservableSource<LessonSubmittedDetail> getLessonSubmittedDetail(Map<String, String> map) {
        return mRetrofitService.getLessonSubmittedDetail(map);
    }

    public ObservableSource<AttendanceListJson> getRoomAttendanceList(Map<String, String> map) {
        return mRetrofitService.getRoomAttendanceList(map);
    }

    public ObservableSource<SavedAttendanceJson> saveRoomAttendance(Map<String, String> map) {
        return mRetrofitService.saveRoomAttendance(map);
    }

    public ObservableSource<BaseResponse> updateRoomAttendance(Map<String, String> map) {
        return mRetrofitService.updateRoomAttendance(map);
    }

    public ObservableSource<AttendanceDetailJson> getRoomAttendanceDetail(Map<String, String> map) {
        return mRetrofitService.getRoomAttendanceDetail(map);
    }

    public ObservableSource<PartLockListJson> getPartLockList(Map<String, String> map) {
        return mRetrofitService.getPartLockList(map);
    }

    /**
     * Delegates to the service's setPartLock.
     */
    public ObservableSource<BaseResponse> setParkLock(Map<String, String> map) {
        return mRetrofitService.setPartLock(map);
    }

    public ObservableSource<DubbingJson> getDubbingList(Map<String, String> map) {
        return mRetrofitService.getDubbingList(map);
    }

    public ObservableSource<DubbingRankingJson> getDubbingRankingList(Map<String, String> map) {
        return mRetrofitService.getDubbingRankingList(map);
    }

    public ObservableSource<DubbingWoksJson> getDubbingWorksList(Map<String, String> map) {
        return mRetrofitService.getDubbingWorksList(map);
    }

    public ObservableSource<StatusJson> shareUserLike(Map<String, String> map) {
        return mRetrofitService.shareUserLike(map);
    }

    public ObservableSource<CertificateJson> createCompletionCertificate(Map<String, String> map) {
        return mRetrofitService.createCompletionCertificate(map);
    }

    public ObservableSource<LiveBroadcastAppraiseJson> getLiveBroadcastAppraise(Map<String, String> map) {
        return mRetrofitService.getLiveBroadcastAppraise(map);
    }

    /**
     * Takes a SaveAppraiseBean instead of a map and forwards it as is; its encoding is left to the
     * service declaration.
     */
    public ObservableSource<StatusJson> saveLiveBroadcastAppraise(@Body SaveAppraiseBean map) {
        return mRetrofitService.saveLiveBroadcastAppraise(map);
    }

    /**
     * Delegates to the service's getAiScheduleList.
     */
    public ObservableSource<AiScheduleListJson> getAIScheduleList(Map<String, String> map) {
        return mRetrofitService.getAiScheduleList(map);
    }


    /**
     * Passes four positional strings in the order the service method takes them. Since all four
     * are String, swapping two arguments still compiles but sends each value under the other's
     * field.
     */
    public ObservableSource<StatusJson> saveUserAiPlayback(String userAiLessonId , String userBookId,
                                                           String playDuration,
                                                           String playProcess) {
        return mRetrofitService.saveUserAiPlayback(userAiLessonId,userBookId,playDuration,playProcess);
    }

    /**
     * Passes eight positional strings straight through, part1 to part4 last and in order. As with
     * saveUserAiPlayback, a swapped argument compiles but sends the value under the wrong field.
     */
    public ObservableSource<SaveUserAiLessonStudyInfoJson> saveUserAiLessonStudyInfo(String userAiLessonId, String userAiLessonScheduleId, String userWorkId, String extendTime, String part1, String part2, String part3, String part4) {
        return mRetrofitService.saveUserAiLessonStudyInfo(userAiLessonId,userAiLessonScheduleId,userWorkId,extendTime,part1,part2,part3,part4);
    }

    /**
     * Pass-through returning StatusDayBean rather than StatusJson.
     */
    public ObservableSource<StatusDayBean> getOnUpdateUserAiStarNumber(Map<String, String> map) {
        return mRetrofitService.getOnUpdateUserAiStarNumber(map);
    }

    /**
     * Lists the in-app shares that updateShareInAppInfo, deleteShareInAppInfo and
     * updateShareInAppCount work on; each of these is a single pass-through.
     */
    public ObservableSource<GetShareInAppListJson> getShareInAppList(Map<String, String> map) {
        return mRetrofitService.getShareInAppList(map);
    }

    public ObservableSource<StatusJson> deleteShareInAppInfo(Map<String, String> map) {
        return mRetrofitService.deleteShareInAppInfo(map);
    }

    public ObservableSource<StatusJson> updateShareInAppCount(Map<String, String> map) {
        return mRetrofitService.updateShareInAppCount(map);
    }

    /**
     * Pass-through returning PicBookSaveJson from the service's saveUserPicBookProduct.
     */
    public ObservableSource<PicBookSaveJson> saveUserPicBookProduct(Map<String,String> map) {
        return mRetrofitService.saveUserPicBookProduct(map);
    }
}
