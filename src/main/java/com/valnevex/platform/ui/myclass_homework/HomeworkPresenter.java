/*
 * Drives the homework screens. Each request method first subscribes to the repository's login
 * observable, then uses the returned user id and ticket to build one request, either a string map
 * or a multipart form. It makes one repository call and hands each result to a matching view
 * callback. The chain is subscribed on the IO scheduler and results are delivered on the Android
 * main thread. Every subscription goes into one shared CompositeDisposable, so unsubscribe cancels
 * whatever is still in flight. Errors are left to BaseObserver, and two methods also close the
 * loading dialog on error.
 */
package com.valnevex.platform.ui.myclass_homework;

import android.text.TextUtils;
import android.util.Log;

import com.example.baselibrary.json.BookWorkInfoJson;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.myclass_homework.LessonWorkJson;
import com.valnevex.platform.bean.myclass_json.BookWorkListJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.bean.myclass_json.WorkCreateJson;
import com.valnevex.platform.bean.myclass_json.qlist.CustomWorkCreateJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.VersionUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang.StringEscapeUtils;

public class HomeworkPresenter implements HomeworkContract.Presenter {


    /**
     * Source of the login observable and of every homework request; all methods share this one
     * instance.
     */
    private DataRepository mDataRepository;

    /**
     * Collects the Disposable of each request in its onSubscribe, so all pending requests can be
     * cancelled together.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Receives every result callback and is also passed to each BaseObserver the presenter
     * creates.
     */
    private HomeworkContract.View mView;
    /**
     * Registers itself on the view straight away, so the view can call the presenter once
     * construction ends; the disposable set is created first, before any request can add to it.
     */
    @Inject
    public HomeworkPresenter(HomeworkContract.View view, DataRepository dataRepository) {
        mView = view;
        mDataRepository = dataRepository;
        compositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }

    /**
     * Nothing is loaded here; each request starts only when the view calls its method.
     */
    @Override
    public void subscribe() {

    }

    /**
     * clear disposes every tracked request but, unlike dispose, leaves the set usable, so new
     * requests can still be added later. Without this, a response arriving after the view is gone
     * would still reach its callbacks.
     */
    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    // request options without the login ticket, for logging
    private String optionsForLog(Map<String, String> options) {
        // Copies the map so that removing the ticket changes only the logged text, not the request
        // that is still sent with it; for example {userId=7, ticket=…, roomId=3} is logged as
        // {userId=7, roomId=3}, in HashMap order.
        Map<String, String> logOptions = new HashMap<>(options);
        logOptions.remove("ticket");
        return logOptions.toString();
    }

    /**
     * Loads the standard homework list for one room: login, then a map of userId, ticket and
     * roomId, then the list goes to onLoadHomeworkWorkList.
     */
    @Override
    public void getBookWorkList(final String roomId) {
        //获取标准作业列表
        mDataRepository.login().
                flatMap(new Function<LoginJson, ObservableSource<BookWorkListJson>>() {
                    @Override
                    public ObservableSource<BookWorkListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // Concatenating with an empty string turns the id into text, e.g. 42
                        // becomes "42", because the map holds only strings.
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", roomId);
                        Log.d("TAG", "请求标准作业列表: --->" + optionsForLog(options));
                        // The repository observable is returned rather than subscribed, so flatMap
                        // starts it only after login has emitted and forwards its result
                        // downstream.
                        return mDataRepository.getBookWorkList(options);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<BookWorkListJson>(mView) {
                    // Adding the Disposable at subscription time lets unsubscribe cancel the
                    // request even before any response arrives; every method below repeats this
                    // step.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookWorkListJson bookWorkListJson) {
                        super.onNext(bookWorkListJson);
                        mView.onLoadHomeworkWorkList(bookWorkListJson);
                    }
                });
    }

    /**
     * Fetches the content of one standard homework by workId, sending the app version along, and
     * hands it to onLoadHomeworkInfo.
     */
    @Override
    public void loadHomeworkInfo(final String roomId, final String workId) {
        //标准作业内容
        mDataRepository.login().
                flatMap(new Function<LoginJson, ObservableSource<BookWorkInfoJson>>() {
                    @Override
                    public ObservableSource<BookWorkInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("workId", workId);
                        // The version is read each time a request is built, from the application
                        // object, so MyApplication.application must already be set when login
                        // emits.
                        String version = VersionUtil.getVersion(MyApplication.application);
                        options.put("version", version);
                        Log.d("TAG", "获取的标准作业内容: --->" + optionsForLog(options));
                        return mDataRepository.getBookWorkInfo(options);
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new BaseObserver<BookWorkInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookWorkInfoJson workInfoJson) {
                        super.onNext(workInfoJson);

                        mView.onLoadHomeworkInfo(workInfoJson);
                    }
                });

    }

    /**
     * 加载作业答题学生列表
     *
     * @param roomId
     */
    @Override
    public void loadStudentList(final String roomId) {
        // subscribeOn placed before observeOn here, and after it in the two methods above, gives
        // the same threads: subscribeOn sets where the chain starts wherever it appears, and
        // observeOn moves everything below it to the main thread.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StudentListJson>>() {
            @Override
            public ObservableSource<StudentListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                options.put("roomId", roomId);
                return mDataRepository.getStudentList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentListJson studentListJson) {
                        super.onNext(studentListJson);
                        // Student list goes to the view with no extra handling; unlike the list
                        // requests above, its request options are not logged.
                        mView.onLoadStudentList(studentListJson);
                    }
                });
    }

    /**
     * 标准作业布置
     *
     * @param roomId
     * @param questionList
     * @param studentList
     * @param endTime
     */
    @Override
    public void uploadNewStandardWork(final String roomId, final String workType, final String workTitle,
                                      final String workDescription, final String workId, final String questionList,
                                      final String studentList, final String endTime) {
        // Sends every argument under its own parameter name; strings such as questionList and
        // studentList go out exactly as the caller passed them, with no encoding here.
        mDataRepository.login().
                flatMap(new Function<LoginJson, ObservableSource<WorkCreateJson>>() {
                    @Override
                    public ObservableSource<WorkCreateJson> apply(LoginJson loginJson) throws Exception {
                        // HashMap accepts null values, so a null argument is still stored under
                        // its key rather than dropped.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", roomId);
                        options.put("workType", workType);
                        options.put("workTitle", workTitle);
                        options.put("workDescription", workDescription);
                        options.put("workId", workId);
                        options.put("questionList", questionList);
                        options.put("studentList", studentList);
                        options.put("endTime", endTime);
                        Log.d("TAG", "apply: ---> 布置作业：" + optionsForLog(options));
                        return mDataRepository.uploadNewStandardWork(options);
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<WorkCreateJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkCreateJson workCreateJson) {
                        super.onNext(workCreateJson);
                        mView.onNewWorkCreated(workCreateJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Publishes a custom homework with a single question whose image and audio are optional files;
     * a null file simply leaves its part out of the form.
     */
    @Override
    public void uploadNewCustomWork(final String roomId, final String workType, final String workTitle,
                                    final String workDescription, final String qTitle, final File qAudio,
                                    final File qImage, final String studentList, final String endTime) {
        mDataRepository.login().
                flatMap(new Function<LoginJson, ObservableSource<WorkCreateJson>>() {
                    @Override
                    public ObservableSource<WorkCreateJson> apply(LoginJson loginJson) throws Exception {
                        // This request sends a multipart form instead of a map because it can
                        // carry files.
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        // The ticket travels in the form body here, and no log line in this method
                        // prints the form.
                        builder.addFormDataPart("userId", loginJson.userId + "");
                        builder.addFormDataPart("ticket", loginJson.ticket);
                        builder.addFormDataPart("roomId", roomId);
                        builder.addFormDataPart("workType", workType);
                        builder.addFormDataPart("workTitle", workTitle);
                        builder.addFormDataPart("workDescription", workDescription);
                        builder.addFormDataPart("qTitle", qTitle);
                        builder.addFormDataPart("studentList", studentList);
                        builder.addFormDataPart("endTime", endTime);
                        // Each file part uses the file's own name as its filename and sends the
                        // file's bytes as its body; files are added after all text fields.
                        if (qImage != null) {
                            builder.addFormDataPart("qImage", qImage.getName(),
                                    RequestBody.create(MediaType.parse("image/*"), qImage));
                        }
                        if (qAudio != null) {
                            builder.addFormDataPart("qAudio", qAudio.getName(),
                                    RequestBody.create(MediaType.parse("mp3/*"), qAudio));
                        }
                        // build needs at least one part, which the text fields always supply.
                        MultipartBody multipartBody = builder.build();
                        return mDataRepository.uploadNewCustomWork(multipartBody);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WorkCreateJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkCreateJson workCreateJson) {
                        super.onNext(workCreateJson);
                        // Created work goes to the same onNewWorkCreated callback as standard
                        // work, but this method adds no onError dismissal of the loading dialog.
                        mView.onNewWorkCreated(workCreateJson);
                    }
                });
    }

    /**
     * 创建课程作业
     *
     * @param workTitle
     * @param studentList
     * @param content
     * @param endTime
     */
    @Override
    public void createLessonWorkPublish(final String roomId, final String workTitle,
                                        final String studentList, final String content, final String endTime, final String workDescription) {
        // Maps the arguments to different field names on the wire: workTitle becomes title and
        // studentList becomes students.
        mDataRepository.login().
                flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", roomId);
                        options.put("title", workTitle);
                        options.put("students", studentList);
                        options.put("content", StringEscapeUtils.unescapeJavaScript(content));
                        options.put("endTime", endTime);
                        // TextUtils.isEmpty is true for both null and "", so the description field
                        // is sent only when it has text.
                        if (!TextUtils.isEmpty(workDescription)) {
                            options.put("description", workDescription);
                        }
                        Log.d("TAG", "apply: ---> 布置自定义课程作业：" + optionsForLog(options));
                        return mDataRepository.createLessonWorkPublish(options);
                    }
                }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        // The plain StatusJson result is passed on as is; checking its status is
                        // left to the view.
                        mView.onCreateLessonWorkPublish(statusJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Uploads one question item with a title and optional audio, picture and video given as file
     * paths; the loading dialog is shown before login begins, and the created item goes to
     * onUploadItemBean.
     */
    @Override
    public void uploadItemBean(String title, String audio, String picture, String video) {
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<CustomWorkCreateJson>>() {
            @Override
            public ObservableSource<CustomWorkCreateJson> apply(LoginJson loginJson) throws Exception {
                String version = VersionUtil.getVersion(MyApplication.application);
                // Title, credentials and app version are always sent; the three media parts below
                // are added only for non-null paths.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("userId", loginJson.userId + "")
                        .addFormDataPart("ticket", loginJson.ticket)
                        .addFormDataPart("qTitle", title)
                        .addFormDataPart("version", version);
                // A null path skips its part, so any mix of the three media, including none, can
                // be sent.
                if (picture != null) {
                    File file_img = new File(picture);
                    builder.addFormDataPart("qImage", file_img.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file_img));
                }
                if (audio != null) {
                    File file_auido = new File(audio);
                    builder.addFormDataPart("qAudio", file_auido.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file_auido));
                    Log.d("auduiName====", file_auido.getName() + "   path:" + file_auido.getPath());
                }
                if (video != null) {
                    File file_video = new File(video);
                    builder.addFormDataPart("qVideo", file_video.getName(),
                            RequestBody.create(MediaType.parse("mp4/*"), file_video));
                }
                MultipartBody multipartBody = builder.build();
                return mDataRepository.uploadItemBean(multipartBody);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CustomWorkCreateJson>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CustomWorkCreateJson customWorkCreateJson) {
                        super.onNext(customWorkCreateJson);
                        mView.onUploadItemBean(customWorkCreateJson);
                    }
                });
    }

    /**
     * Publishes a custom homework from an already built question list as a multipart form of text
     * fields plus the app version; unlike createLessonWorkPublish, workDescription is always
     * added.
     */
    @Override
    public void uploadCustomWorkPublish(final String roomId, final String workType, final String workTitle,
                                        final String studentList, final String endTime, final String questionList,
                                        final String workDescription) {
        mDataRepository.login().
                flatMap(new Function<LoginJson, ObservableSource<WorkCreateJson>>() {

                    @Override
                    public ObservableSource<WorkCreateJson> apply(LoginJson loginJson) throws Exception {
                        String version = VersionUtil.getVersion(MyApplication.application);
                        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("roomId", roomId)
                                .addFormDataPart("userId", loginJson.userId + "")
                                .addFormDataPart("ticket", loginJson.ticket)
                                .addFormDataPart("workType", workType)
                                .addFormDataPart("workTitle", workTitle)
                                .addFormDataPart("studentList", studentList)
                                .addFormDataPart("endTime", endTime)
                                .addFormDataPart("questionList", questionList)
                                .addFormDataPart("workDescription", workDescription)
                                .addFormDataPart("version", version)
                                .build();
                        // Success is reported through oncreatCustomWorkSuccess, not
                        // onNewWorkCreated, even though the response type is the same
                        // WorkCreateJson.
                        return mDataRepository.creatCustomWorkPublish(body);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WorkCreateJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WorkCreateJson workCreateJson) {
                        super.onNext(workCreateJson);

                        mView.oncreatCustomWorkSuccess(workCreateJson);
                    }
                });
    }

    /**
     * 创建新课程作业
     *
     * @param roomId
     */
    @Override
    public void createLessonWork(final String roomId) {
        // Asks the server to start a new lesson homework for the room with only userId, ticket and
        // roomId, then passes the LessonWorkJson to oncreateLessonWork.
        mDataRepository.login().
                flatMap(new Function<LoginJson, ObservableSource<LessonWorkJson>>() {
                    @Override
                    public ObservableSource<LessonWorkJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", roomId);
                        return mDataRepository.createLessonWork(options);
                    }
                }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<LessonWorkJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LessonWorkJson lessonWorkJson) {
                        super.onNext(lessonWorkJson);
                        mView.oncreateLessonWork(lessonWorkJson);
                    }
                });
    }
}
