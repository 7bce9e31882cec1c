/*
 * Declares the app's HTTP API as a Retrofit interface and builds the client that serves it. Each
 * abstract method maps one server endpoint to an RxJava Observable of a response bean.
 * BigApiCreator.newBigService assembles an OkHttp client with HeaderInterceptor and a logging
 * interceptor, and points Retrofit at a base URL picked from AppConfigSp. It returns a generated
 * implementation of this interface. Most endpoints post a form built from a caller-supplied string
 * map; a few send a caller-built RequestBody, a JSON-serialized bean or named fields, and two
 * stream a raw GET download. Nothing is sent until a returned Observable is subscribed, and each
 * subscription issues its own request.
 */
package com.valnevex.platform.data.remote;

import androidx.annotation.NonNull;

import com.example.baselibrary.json.BookWorkInfoJson;
import com.example.baselibrary.json.ExamPaperInfoJson;
import com.example.baselibrary.json.RoomWorkInfoJson;
import com.example.baselibrary.json.SaveAssessmentJson;
import com.example.baselibrary.json.StudentWorkJson;
import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.bean.ActivateStatusBean;
import com.valnevex.platform.bean.AiScheduleListJson;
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
import com.valnevex.platform.bean.MineProductJson;
import com.valnevex.platform.bean.MyRecordWorkJson;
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
import com.valnevex.platform.bean.TicketJson;
import com.valnevex.platform.bean.UniversalJson;
import com.valnevex.platform.bean.UpgradeInfoJson;
import com.valnevex.platform.bean.UserInfo;
import com.valnevex.platform.bean.WordBankBeanJson;
import com.valnevex.platform.bean.WordBankTitleJson;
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
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.picture_book.PictureBookListBean;
import com.valnevex.platform.bean.picture_book.PictureBookPayDialogInfo;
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
import com.valnevex.platform.bean.training.picture_book.PictureBooksBaseJson;
import com.valnevex.platform.bean.training.picture_book.SaveTestResultJson;
import com.valnevex.platform.bean.training.tv.SetListJson;
import com.valnevex.platform.bean.training.tv.VideoInfoJson;
import com.valnevex.platform.bean.training.tv.VideoListJson;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.bean.training.word.GetWordBookReportJson;
import com.valnevex.platform.bean.training.word.GetWordErrorListJson;
import com.valnevex.platform.bean.training.word.SaveWordBookRecordJson;
import com.valnevex.platform.bean.update_message.GetShareInAppListJson;
import com.valnevex.platform.ui.mine.MineWorkJsonBean;
import com.valnevex.platform.utils.LogUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Several endpoint paths are bound to more than one method with different response types. The
 * request and the server reply are the same; only the bean that Gson fills differs. Gson ignores
 * JSON fields that the chosen bean does not declare, so a caller must pick the method whose bean
 * holds the fields it reads.
 */
public interface RetrofitService {

    /**
     * Holds only the factory method and keeps no state. Every call to newBigService yields its own
     * OkHttp client, connection pool and Retrofit instance.
     */
    class BigApiCreator {

        /**
         * Each call rebuilds the whole network stack, so callers should keep and reuse the
         * returned service rather than call this once per request. The base URL is read from
         * AppConfigSp at the moment of the call, so switching private mode later affects only
         * services created afterward.
         */
        public static RetrofitService newBigService() {
            // Application interceptors run in the order they are added, so HeaderInterceptor sees
            // and may rebuild the request before the logging interceptor does. At level NONE the
            // logging interceptor passes traffic through without printing anything. The connect,
            // read and write timeouts are set separately, each to 30 seconds, and a read or write
            // timeout limits a single stalled operation rather than the whole exchange.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // In private mode the host comes from AppConfigSp.getPrivateHost(). Retrofit's baseUrl
            // throws at build time if that value is null, is not a valid HTTP URL, or does not end
            // in a slash, so a bad setting fails here rather than on the first request. The
            // RxJava2 adapter lets methods return Observable, and the Gson converter turns JSON
            // bodies into the declared bean types. Methods that return ResponseBody bypass Gson
            // and hand the raw body to the caller.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfigSp.getInstance().isPrivateMode() ? AppConfigSp.getInstance().getPrivateHost() : "https://api.edu-platform.example/platform/")
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // create returns a dynamic proxy. Annotation errors in a method, such as
            // FormUrlEncoded without any field parameter, surface when that method is first
            // invoked, not here.
            RetrofitService callThreadApi = retrofit.create(RetrofitService.class);
            return callThreadApi;
        }

    }

    /**
     * 添加日志拦截器，打印POST表单参数名
     */
    class HeaderInterceptor implements Interceptor {

        /**
         * Only POST requests whose body is a FormBody take the logging branch. GET downloads,
         * other body types and the parameterless location request go straight through unchanged.
         */
        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request arrives as Retrofit produced it, because no interceptor is registered
            // ahead of this one.
            Request request = chain.request();
            // Both checks are needed: the cast below is only valid for a FormBody, and instanceof
            // is false for a null body, so a POST without a body skips the branch as well.
            if ("POST".equals(request.method()) && request.body() instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    newFormBody.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                // Writes each field name with a fixed prefix through LogUtils at error level. Only
                // names are written, never values, and an empty form logs nothing.
                for (int i = 0; i < formBody.size(); i++) {
                    LogUtils.e("999:" + formBody.encodedName(i));
                }
                // newBuilder keeps the original URL and headers, and post sets the method back to
                // POST with the same form. The server therefore receives the fields exactly as
                // Retrofit encoded them.
                Request newRequest = request.newBuilder()
                        .post(formBody)
                        .build();
                // proceed must be called exactly once per intercept call. Returning here keeps the
                // fall-through call below from issuing a second request for the same form.
                return chain.proceed(newRequest);
            }
            // Requests that are not form posts are forwarded untouched.
            return chain.proceed(request);
        }
    }

    /**
     * FieldMap endpoints encode each map entry as one form field. Retrofit throws
     * IllegalArgumentException if the map, any key or any value is null, and an empty map sends an
     * empty form. Nothing in this client adds user ids or tickets to the request, so every such
     * field must already be in the caller's map.
     */
    @FormUrlEncoded
    @POST("check_coin_order_payment_status")
    Observable<OrderPaymentStatus> checkCoinOrderPaymentStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_user_extend_function")
    Observable<UserExtendFunctionBean> getUserExtendFunction(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("create_lesson_work_publish")
    Observable<StatusJson> createLessonWorkPublish(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("load_student_assessment")
    Observable<StudentAssessmentResult> loadStudentAssessment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_work_info")
    Observable<WorkInfoJson> getWorkInfo(@FieldMap Map<String, String> params);

    /**
     * Shares its path with getActivityWorkList. The two send identical requests for identical maps
     * and differ only in the bean the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("get_my_activity_work_list")
    Observable<MyRecordWorkJson> getMyWorkList(@FieldMap Map<String, String> params);


    /**
     * Also bound by saveActivityWorkJson, which reads the same reply as SaveActivityWorkJson
     * instead of SaveSuccessResult.
     */
    @FormUrlEncoded
    @POST("save_activity_work")
    Observable<SaveSuccessResult> saveMyRecordWork(@FieldMap Map<String, String> params);

    /**
     * getActivityList posts to this same path and parses the reply as ActivityListJson.
     */
    @FormUrlEncoded
    @POST("get_activity_list")
    Observable<RecordListJson> getRecordList(@FieldMap Map<String, String> params);
    /**
     * Returns LoginJson, the same bean as loginWithCode and register. All three replies can
     * therefore go through one response handler.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginJson> login(@FieldMap Map<String, String> params);

    /**
     * activate and activateAdd post to the same path. activate reads the reply as StatusJson and
     * activateAdd reads it as ActivateStatusBean.
     */
    @FormUrlEncoded
    @POST("activate")
    Observable<StatusJson> activate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("activate")
    Observable<ActivateStatusBean> activateAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login_with_code")
    Observable<LoginJson> loginWithCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("register")
    Observable<LoginJson> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("logout")
    Observable<StatusJson> logout(@FieldMap Map<String, String> params);

    /**
     * getUserInfoJson posts to the same path and parses the reply into UserInfoJson instead of
     * UserInfo.
     */
    @FormUrlEncoded
    @POST("get_user_info")
    Observable<UserInfo> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_user_info")
    Observable<UserInfoJson> getUserInfoJson(@FieldMap Map<String, String> params);

    /**
     * Posts to bindAccount, which is a different path from the bind_account used by changePhone.
     * Retrofit sends the two calls to different URLs.
     */
    @FormUrlEncoded
    @POST("bindAccount")
    Observable<StatusJson> bindAccount(@FieldMap Map<String, String> params);

    /**
     * changePassword and resetPassword use the same path and the same reply type. They send
     * identical requests for identical maps, so only the fields the caller puts in the map
     * distinguish them.
     */
    @FormUrlEncoded
    @POST("reset_password")
    Observable<StatusJson> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reset_password")
    Observable<StatusJson> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("bind_account")
    Observable<StatusJson> changePhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_book_list")
    Observable<BookListJson> getBookList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_carousel_list")
    Observable<GetCarouselListJson> getCarouselList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_book_info")
    Observable<BookInfoJson> getBookInfo(@FieldMap Map<String, String> params);

    /**
     * The reply arrives as TicketJson. Since no interceptor here attaches a ticket, later calls
     * see a new ticket only if the caller places it in their maps.
     */
    @FormUrlEncoded
    @POST("refresh_ticket")
    Observable<TicketJson> refreshTicket(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_upgrade_info")
    Observable<UpgradeInfoJson> getUpgradeInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("send_code_new")
    Observable<StatusJson> sendCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("logoff")
    Observable<StatusJson> logoff(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reply_invitation")
    Observable<UniversalJson> replyInvitation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_class_list")
    Observable<StudyInfo> getClassList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_work_list")
    Observable<WorkListJson> getWorkList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("set_current_book")
    Observable<StatusJson> setCurrentBook(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_notice_list")
    Observable<GetNoticeListJson> getNoticeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_book_work_info")
    Observable<BookWorkInfoJson> getBookWorkInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_assessment_info")
    Observable<AssessmentInfoJson> getAssessmentInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("load_work")
    Observable<StudentWorkJson> loadWork(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_work_info")
    Observable<RoomWorkInfoJson> getRoomWorkInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("create_assessment")
    Observable<AssessmentCreatedJson> createAssessment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("delete_assessment")
    Observable<AssessmentDeletedJson> deleteAssessment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("finish_assessment")
    Observable<FinishAssessmentJson> finishAssessment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("check_account")
    Observable<CheckAccountJson> checkAccount(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("create_lesson_work")
    Observable<LessonWorkJson> createLessonWork(@FieldMap Map<String, String> params);

    /**
     * Returns the raw ResponseBody, so Gson is not involved and the caller parses the text itself.
     * Without Streaming, Retrofit buffers the whole body in memory before emitting it.
     * getExamPaperInfo posts to the same path and lets Gson build an ExamPaperInfoJson instead.
     */
    @FormUrlEncoded
    @POST("get_assessment_paper_info")
    Observable<ResponseBody> getAssessmentPaperInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_assessment_question_set_info")
    Observable<ResponseBody> getAssessmentQuestionSetInfo(@FieldMap Map<String, String> params);

    /**
     * getExamTestList posts to the same path and parses the reply into ExamTestListJson instead.
     */
    @FormUrlEncoded
    @POST("get_assessment_paper_list")
    Observable<AssessmentPaperListJson> getAssessmentPaperList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_assessment_question_set_list")
    Observable<AssessmentQuestionListJson> getAssessmentQuestionSetList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("create_assessment_paper")
    Observable<CreateAssessmentPaperResult> createAssessmentPaper(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("delete_assessment_paper")
    Observable<StatusJson> deleteAssessmentPaper(@FieldMap Map<String, String> params);

    /**
     * Streaming keeps Retrofit from buffering the whole file in memory. The caller reads the body
     * incrementally and must close it when done. The Url argument replaces the base URL: an
     * absolute address is fetched as given, and a relative one resolves against the base URL.
     * Being a GET, the request bypasses the form branch of HeaderInterceptor.
     */
    @GET
    @Streaming /*文件下载写入磁盘的关键*/
    Observable<ResponseBody> downloadFile(@Url String fileUrl);


    /**
     * Behaves exactly like downloadFile; the two methods differ only in name.
     */
    @GET
    @Streaming /*文件下载写入磁盘的关键*/
    Observable<ResponseBody> downloadApk(@Url String fileUrl);

    @FormUrlEncoded
    @POST("get_room_list")
    Observable<RoomListJson> getRoomList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_info")
    Observable<RoomInfoJson> getRoomInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_event_list")
    Observable<RoomActionListJson> getRoomEventList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_task_list")
    Observable<TaskListJson> getTaskList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_book_work_list")
    Observable<BookWorkListJson> getBookWorkList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_assessment_list")
    Observable<RoomAssessmentListJson> getRoomAssessmentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_assessment_info")
    Observable<RoomAssessmentInfoJson> getRoomAssessmentInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("load_assessment")
    Observable<StudentExamJson> loadAssessment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_assessment_answer")
    Observable<SaveAssessmentJson> saveAssessmentAnswer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("load_assessment_answer")
    Observable<AssessmentAnswer> loadAssessmentAnswer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_assessment_score")
    Observable<SaveAssessmentScoreJson> saveAssessmentScore(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_work_list")
    Observable<RoomWorkListJson> getRoomWorkList(@FieldMap Map<String, String> params);


    /**
     * Takes a RequestBody built by the caller, so neither form encoding nor Gson applies to the
     * request. The content type is whatever that body declares.
     */
    @POST("create_custom_work_publish")
    Observable<WorkCreateJson> creatCustomWorkPublish(@Body RequestBody params);

    @FormUrlEncoded
    @POST("delete_room_work")
    Observable<StatusJson> deleteRoomWork(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_lesson_work_info")
    Observable<LessonWorkInfoJson> getLessonWorkInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_lesson_work_count")
    Observable<StatusJson> saveLessonWorkCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_course_list")
    Observable<CourseListJson> getCourseList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("get_student_list")
    Observable<StudentListJson> getStudentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_attendance_list")
    Observable<AttendanceListJson> getRoomAttendanceList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_attendance_detail")
    Observable<AttendanceDetailJson> getRoomAttendanceDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_room_attendance")
    Observable<SavedAttendanceJson> saveRoomAttendance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("update_room_attendance")
    Observable<BaseResponse> updateRoomAttendance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("load_answer_info")
    Observable<ReadAnswerJson> loadAnswer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_score")
    Observable<SaveScoreJson> saveScore(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_student_statistics")
    Observable<StudentStatisticsJson> getStudentStatistics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_student_part_detail")
    Observable<StudentPartDetail> getStudentPartDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("resetting_user_level")
    Observable<StatusJson> resettingUserLevel(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_base_info")
    Observable<BaseInfoJson> getBaseInfo(@FieldMap Map<String, String> params);

    /**
     * getLessonList and getLessonsList are interchangeable: they use the same path and the same
     * map handling, and both return LessonInfoJson.
     */
    @FormUrlEncoded
    @POST("get_lesson_list")
    Observable<LessonInfoJson> getLessonList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_lesson_list")
    Observable<LessonInfoJson> getLessonsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_lesson_submitted_detail")
    Observable<LessonSubmittedDetail> getLessonSubmittedDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_media_warehouse_list")
    Observable<MediaWarehouseListJson> getMediaWarehouseList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_user_media_warehouse_process")
    Observable<StatusBean> saveUserMediaWarehouseProcess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("set_part_lock")
    Observable<BaseResponse> setPartLock(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_skin_list")
    Observable<GetSkinListJson> getSkinList(@FieldMap Map<String, String> params);

    /**
     * Both this method and updateUserInfo post to update_user_info. This one reads the reply as
     * UpdateUserInfoSkinJson; the other reads it as StatusJson.
     */
    @FormUrlEncoded
    @POST("update_user_info")
    Observable<UpdateUserInfoSkinJson> updateUserInfoSkin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("update_user_info")
    Observable<StatusJson> updateUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_part_lock_list")
    Observable<PartLockListJson> getPartLockList(@FieldMap Map<String, String> params);


    /**
     * Paths that contain a slash are still relative, so this resolves to a sub-path below the base
     * URL's path. A leading slash would instead replace the base path. That holds because the
     * built-in base URL ends with a slash.
     */
    @FormUrlEncoded
    @POST("dubbing/get_dubbing_list")
    Observable<DubbingJson> getDubbingList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dubbing/get_dubbing")
    Observable<DubbingRankingJson> getDubbingRankingList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dubbing/get_user_works_list")
    Observable<DubbingWoksJson> getDubbingWorksList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("dubbing/share_user_like")
    Observable<StatusJson> shareUserLike(@FieldMap Map<String, String> params);

    /**
     * The big_tv group resolves below the base path in the same way as the dubbing group.
     */
    @FormUrlEncoded
    @POST("big_tv/get_set_list")
    Observable<SetListJson> getSetList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("big_tv/get_video_list")
    Observable<VideoListJson> getVideoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("big_tv/get_video_info")
    Observable<VideoInfoJson> getVideoInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("big_tv/upload_watch_process")
    Observable<BaseResponse> uploadWatchProcess(@FieldMap Map<String, String> params);

    /**
     * The reply to this update is read as LoginJson, so the caller sees only the fields that bean
     * declares.
     */
    @FormUrlEncoded
    @POST("update_book_word_favorite_know")
    Observable<LoginJson> changeWordHoldCollectStatus(@FieldMap Map<String, String> params);
    /**
     * getWordBankJson1 and getWordBankJson2 call different endpoints but parse both replies into
     * WordBankBeanJson, so one list handler can serve either source.
     */
    @FormUrlEncoded
    @POST("get_pbl_word_list")
    Observable<WordBankBeanJson> getWordBankJson1(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_pbl_word_book_list")
    Observable<WordBankTitleJson> getWordBankTitleJson(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_book_word_list")
    Observable<WordBankBeanJson> getWordBankJson2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_user_ai_lesson_schedule_list")
    Observable<GetUserAiLessonScheduleListJson> getUserAiLessonScheduleList(@FieldMap Map<String, String> params);

    /**
     * Reads into StudentWorkJson, the same bean that loadWork fills from a different path.
     */
    @FormUrlEncoded
    @POST("load_student_work")
    Observable<StudentWorkJson> loadStudentWork(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_user_ai_lesson_list")
    Observable<GetUserAiLessonListJson> getUserAiLessonList(@FieldMap Map<String, String> params);

    /**
     * Saving a schedule returns GetUserAiLessonListJson, the same bean that getUserAiLessonList
     * returns.
     */
    @FormUrlEncoded
    @POST("save_user_ai_lesson_schedule")
    Observable<GetUserAiLessonListJson> saveUserAiLessonSchedule(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_pronunciation_info")
    Observable<SaveSpeakWorkJson> saveSpeakWork(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("create_ai_book_center_order")
    Observable<Status> createAiBookCenterOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("is_book_authorize_scope")
    Observable<StatusJson> isBookAuthorizeScope(@FieldMap Map<String, String> params);
    /**
     * The school list has its own path but uses the same GetPictureBooksListJson bean as the two
     * methods below.
     */
    @FormUrlEncoded
    @POST("get_school_picture_books_list")
    Observable<GetPictureBooksListJson> getSchoolPictureBooksList(@FieldMap Map<String, String> params);

    /**
     * getThemePictureBooksList and getPictureBooksList send identical requests for identical maps,
     * so the fields in the caller's map decide which list comes back.
     */
    @FormUrlEncoded
    @POST("get_picture_books_list")
    Observable<GetPictureBooksListJson> getThemePictureBooksList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_picture_books_list")
    Observable<GetPictureBooksListJson> getPictureBooksList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_share_word")
    Observable<SaveShareWord> saveShareWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_picture_books_test_paper")
    Observable<GetUserTestPaperJson> getUserTestPaper(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_picture_books_test_result")
    Observable<SaveTestResultJson> saveTestResult(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_assessment_report")
    Observable<AssessmentReportJson> getAssessmentReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_picture_books_report")
    Observable<GetPictureBooksReportJson> getPictureBooksReport(@FieldMap Map<String, String> params);

    /**
     * getOnLineLessonList posts to this same path and parses the reply as OnLineTeachJson instead
     * of AiScheduleListJson.
     */
    @FormUrlEncoded
    @POST("get_user_live_broadcast_list")
    Observable<AiScheduleListJson> getAiScheduleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("is_exist_live_broadcast")
    Observable<LiveOnlineLesson> getIsExitLesson(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_study_report")
    Observable<StudyReportJson> getStudyReport(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("get_pronunciation_list")
    Observable<PronunciationJson> uploadPronunciationList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_cert_list")
    Observable<CertListJson> getCertList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("create_completion_certificate")
    Observable<CertificateJson> createCompletionCertificate(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("upload_lesson_process")
    Observable<ScoreResultJson> uploadLessonProcess(@FieldMap Map<String, String> params);

    /**
     * This overload appends three int fields after the map entries, each sent as its decimal
     * string; for example, startTime 90 becomes the text 90. If the map already holds a key with
     * one of these names, both values are sent, since a form may repeat a name. The map-only
     * overload below posts to the same path.
     */
    @FormUrlEncoded
    @POST("upload_time_process")
    Observable<StatusJson> uploadTimeProcess(@FieldMap Map<String, String> params, @Field("startTime") int startTime, @Field("endTime") int endTime, @Field("type") int type);

    @FormUrlEncoded
    @POST("upload_class_process")
    Observable<StatusJson> uploadClassProcess(@FieldMap Map<String, String> params);

    /**
     * Callers of this overload must put any time fields into the map themselves.
     */
    @FormUrlEncoded
    @POST("upload_time_process")
    Observable<StatusJson> uploadTimeProcess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("delete_pronunciation_info")
    Observable<StatusJson> onDeleteSavedSpeakWork(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_assessment_paper_info")
    Observable<ExamPaperInfoJson> getExamPaperInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_assessment_paper_list")
    Observable<ExamTestListJson> getExamTestList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_flash_card_list")
    Observable<FlashCardJson> getFlashCardList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("save_ai_classroom_hours_record")
    Observable<StatusJson> saveAiClassroomHoursRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("delete_share_in_app_info")
    Observable<StatusJson> deleteShareInAppInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_share_in_app_list")
    Observable<GetShareInAppListJson> getShareInAppList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("update_share_in_app_info")
    Observable<StatusJson> updateShareInAppInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("update_share_in_app_count")
    Observable<StatusJson> updateShareInAppCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("save_word_book_record")
    Observable<SaveWordBookRecordJson> saveWordBookRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_word_book_list")
    Observable<GetWordBookListJson> getWordBookList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_word_book_report")
    Observable<GetWordBookReportJson> getWordBookReport(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_word_error_list")
    Observable<GetWordErrorListJson> getWordErrorList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("save_word_error_result")
    Observable<StatusJson> saveWordErrorResult(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("share_outer")
    Observable<ShareOutJson> shareOuter(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_check_in_record_list")
    Observable<CalendarInfoJson> getCheckInRecordList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_picture_books_remark")
    Observable<GetPictureBooksRemarkJson> getPictureBooksRemark(@FieldMap Map<String, String> params);

    /**
     * Named Field parameters each produce one form field. Unlike a FieldMap value, a null argument
     * here is left out of the form instead of throwing. A null playbackJson therefore yields a
     * request without that field.
     */
    @FormUrlEncoded
    @POST("save_user_ai_playback")
    Observable<StatusJson> saveUserAiPlayback(@Field("userId") String userId,
                                              @Field("ticket") String ticket,
                                              @Field("scheduleId") String scheduleId,
                                              @Field("playbackJson") String playbackJson);

    /**
     * All eight values travel as strings, so the caller formats the counts and hours. Any null
     * argument is omitted from the form rather than rejected.
     */
    @FormUrlEncoded
    @POST("save_user_ai_lesson_study_info")
    Observable<SaveUserAiLessonStudyInfoJson> saveUserAiLessonStudyInfo(@Field("userId") String userId,
                                                                        @Field("ticket") String ticket,
                                                                        @Field("scheduleUserId") String scheduleUserId,
                                                                        @Field("playbackJson") String playbackJson,
                                                                        @Field("starNumber") String starNumber,
                                                                        @Field("speakCount") String speakCount,
                                                                        @Field("answerCount") String answerCount,
                                                                        @Field("hours") String hours
    );

    @FormUrlEncoded
    @POST("update_user_ai_lesson_repeat")
    Observable<StatusJson> updateUserAiLessonRepeat(@FieldMap Map<String, String> params);

    /**
     * Order creation here, in createAiBookCenterOrder and in createPictureBooksOrder reads the
     * reply as the same Status bean.
     */
    @FormUrlEncoded
    @POST("create_order_from_app")
    Observable<Status> createNewPrepayOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("is_deduct_ai_classroom_hours")
    Observable<DeductAiClassroomHours> isDeductAiClassroomHours(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_ai_book_center_remark")
    Observable<GetPictureBooksRemarkJson> getAiBookCenterRemark(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_notice_share_info")
    Observable<ShareInfoJson> getNoticeShareInfo(@FieldMap  Map<String, String> params);

    @FormUrlEncoded
    @POST("get_share_info_by_app")
    Observable<ShareInfoJson> getShareInfoByApp(@FieldMap Map<String, String> params);

    /**
     * The caller builds the upload body. Any body type other than FormBody passes
     * HeaderInterceptor unchanged, and its field names are not logged.
     */
    @POST("upload_answer_file")
    Observable<UploadFileJson> uploadFile(@Body RequestBody params);

    @POST("update_user_icon")
    Observable<PortraitUploadedJson> updatePortrait(@Body RequestBody params);

    @FormUrlEncoded
    @POST("get_available_coin_package")
    Observable<CoinPackageJson> getAvailableCoinPackage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("get_transaction_record")
    Observable<ExpenseRecordJson> getExpenseRecord(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("delete_user_order")
    Observable<StatusJson> deleteUserOrder(@FieldMap Map<String, String> params);

    @POST("create_custom_work_upload")
    Observable<CustomWorkCreateJson> uploadItemBean(@Body RequestBody params);

    /**
     * create_work is reachable two ways. This method sends a form from a map, while
     * uploadNewCustomWork sends a caller-built body; both parse the reply into WorkCreateJson.
     */
    @FormUrlEncoded
    @POST("create_work")
    Observable<WorkCreateJson> uploadNewStandardWork(@FieldMap Map<String, String> params);

    @POST("create_work")
    Observable<WorkCreateJson> uploadNewCustomWork(@Body RequestBody params);

    @FormUrlEncoded
    @POST("get_live_broadcast_appraise")
    Observable<LiveBroadcastAppraiseJson> getLiveBroadcastAppraise(@FieldMap  Map<String, String> params);

    /**
     * The Gson converter turns the bean into JSON, so the bean's serialized field names become the
     * JSON keys. The explicit header declares the body as JSON. Because the body is not a
     * FormBody, HeaderInterceptor forwards it without logging.
     */
    @Headers("Content-Type: application/json")
    @POST("live_broadcast_appraise_save")
    Observable<StatusJson> saveLiveBroadcastAppraise(@Body SaveAppraiseBean params);

    @FormUrlEncoded
    @POST("get_user_live_broadcast_list")
    Observable<OnLineTeachJson> getOnLineLessonList(@FieldMap  Map<String, String> params);

    @FormUrlEncoded
    @POST("update_user_ai_class_info")
    Observable<StatusDayBean> getOnUpdateUserAiStarNumber(@FieldMap  Map<String, String> params);

    @FormUrlEncoded
    @POST("get_message_list")
    Observable<MessageListJson> getMessageList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("update_message_status")
    Observable<StatusJson> updateMessageStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_recommended_work")
    Observable<RecommendedWorkJson> getRecommendedWork(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_parent_letter_content")
    Observable<ParentLetterJson> getParentLetterContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_book_letter_list")
    Observable<BookLetterListJson> getBookLetterList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_book_letter_info")
    Observable<BookLetterInfoJson> getBookLetterInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_room_letter_info")
    Observable<RoomLetterInfoJson> getRoomLetterInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("send_room_letter")
    Observable<SentLetterJson> sendRoomLetter(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_work_report")
    Observable<WorkReportJson> getWorkReport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("submit_work")
    Observable<SubmitWorkJson> submitWork(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_whiteboard_list")
    Observable<WhiteboardListJson> getWhiteboardList(@FieldMap Map<String, String> params);

    /**
     * The only endpoint without parameters. With neither form encoding nor a Body argument,
     * Retrofit posts an empty body, which HeaderInterceptor forwards because it is not a FormBody.
     */
    @POST("get_location_info")
    Observable<GetLocationInfoJson> getLocationInfo();

    @FormUrlEncoded
    @POST("get_activity_list")
    Observable<ActivityListJson> getActivityList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("create_picture_books_order")
    Observable<Status> createPictureBooksOrder(@FieldMap Map<String, String> params);

    /**
     * Same path as getMyWorkList; the reply is parsed into ActivityWorkListJson here.
     */
    @FormUrlEncoded
    @POST("get_my_activity_work_list")
    Observable<ActivityWorkListJson> getActivityWorkList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("delete_activity_work")
    Observable<DeleteActivityWorkJson> deleteActivityWork(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("save_activity_work")
    Observable<SaveActivityWorkJson> saveActivityWorkJson(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_share_info")
    Observable<ShareInfoJson> getShareInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_user_order_list")
    Observable<GetUserOrderListJson> getUserOrderList(@FieldMap Map<String, String> params);

    /**
     * Paths under picture/ resolve below the base path in the same way as the dubbing group.
     */
    @FormUrlEncoded
    @POST("picture/get_user_picture_book_record")
    Observable<GetUserPictureBookRecordJson> getUserPictureBookRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_activities_teacher_recommend")
    Observable<GetActivitiesTeacherRecommendJson> getActivitiesTeacherRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("picture/get_current_picture_book")
    Observable<CurrentPictureBookJson> getCurrentPictureBook(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("get_series_book_list")
    Observable<GetSeriesBookListJson> getSeriesBookList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_pbl_book_list")
    Observable<MineWorkJsonBean> getProductBookList(@FieldMap Map<String, String> params);
    /**
     * The only map with Object values. Retrofit turns each value into a string with toString, so
     * numbers go out in their default text form, and a null value still throws as for any
     * FieldMap.
     */
    @FormUrlEncoded
    @POST("save_pbl_study_record")
    Observable<PicReadingRecordSaveJson> saveUserPictureBookRecord(@FieldMap Map<String, Object> params);

    /******************************************************************绘本***************************************************************************/
    @FormUrlEncoded
    @POST("get_pbl_main_info")
    Observable<PictureBooksBaseJson> getPictureBookBaseInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_tag_list")
    Observable<GetTagListJson> getTagList(@FieldMap Map<String, String> params);

    /**
     * Search results are parsed into PictureBookListBean, so the caller's map carries whatever
     * search terms the endpoint reads.
     */
    @FormUrlEncoded
    @POST("get_pbl_book_search")
    Observable<PictureBookListBean> getPicBookPartList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_pbl_lesson_content")
    Observable<PictureBookDetailsBean> getPicBookDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("get_pbl_user_works")
    Observable<MineProductJson> getPicWorkList(@FieldMap Map<String, String> params);

    /**
     * Saving a work returns PicBookSaveJson, while deleting one below reuses
     * PicReadingRecordSaveJson, the bean that saveUserPictureBookRecord returns.
     */
    @FormUrlEncoded
    @POST("save_pbl_user_works")
    Observable<PicBookSaveJson> saveUserPicBookProduct(@FieldMap Map<String, String> params);

    /**
     * The caller identifies the work to delete through the map, and the reply shape is the same
     * one used for study-record saves.
     */
    @FormUrlEncoded
    @POST("delete_pbl_user_works")
    Observable<PicReadingRecordSaveJson> deleteUserPicBookProduct(@FieldMap Map<String, String> params);

    //绘本支付
    @FormUrlEncoded
    @POST("get_pbl_purchase_info")
    Observable<PictureBookPayDialogInfo> getPayDialogInfo(@FieldMap Map<String, String> params);
}
