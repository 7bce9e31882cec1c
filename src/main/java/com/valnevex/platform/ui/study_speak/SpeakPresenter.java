/*
 * Runs the speaking-practice screen's work off the main thread and reports results to
 * SpeakContract.View on the main thread. Local work is a chain: uncompressedZIP unpacks a lesson
 * archive and then calls getFileInfo, which reads the package's index file; getTestContent later
 * reads single question files from the same folder. Network work flatMaps the LoginJson from
 * mDataRepository.login() into a request, and the reply goes to the view's matching callback.
 * Saving a recording uploads the audio to OSS first, then sends the server the object key it was
 * stored under. Subscriptions made through Observer callbacks are tracked in one
 * CompositeDisposable, which unsubscribe() clears.
 */
package com.valnevex.platform.ui.study_speak;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.PronunciationJson;
import com.valnevex.platform.bean.SaveSpeakWorkJson;
import com.valnevex.platform.bean.ScoreResultJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.ossupload.OSSUploadUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.inject.Inject;

/**
 * Presenter for the speaking-practice screen. It unpacks and reads the local lesson files and runs
 * the network calls, each preceded by login(). Each request builds its own options map before
 * handing it to the repository.
 */
public class SpeakPresenter implements SpeakContract.Presenter {
    //Repository
    private DataRepository mDataRepository;
    //所有的事件
    private CompositeDisposable mCompositeDisposable;
    //view
    private SpeakContract.View mSpeakView;

    /**
     * Null until the first onSavedSpeakWorks call, which fetches it from
     * OSSUploadUtils.getInstance() and keeps it for later saves.
     */
    private OSSUploadUtils mOssUploadUtils;

    @Inject
    public SpeakPresenter(DataRepository mDataRepository, SpeakContract.View mSpeakView) {
        this.mDataRepository = mDataRepository;
        this.mSpeakView = mSpeakView;
        mCompositeDisposable = new CompositeDisposable();
        // The presenter hands itself to the view inside the constructor, so the view can call it
        // as soon as injection returns.
        mSpeakView.setPresenter(this);
    }

    /**
     * 解压口语作业包
     *
     * @param zipPath
     * @param filePath
     */
    @Override
    public void uncompressedZIP(String zipPath, String filePath) {
        // FileUtil.getZIP extracts zipPath into filePath on an io thread. The emitter only calls
        // onNext, never onComplete, and an exception thrown here is delivered to onError below.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                e.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // The archive is removed only once extraction has succeeded. getFileInfo
                        // then reads the index from the extracted folder. It is asynchronous, so
                        // the dialog is dismissed before the index content reaches the view.
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(s);
                        mSpeakView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "文件解压失败，尝试重新进入", Toast.LENGTH_SHORT).show();
                        // The archive is deleted on failure as well, so no half-used package stays
                        // at zipPath. The toast tells the user to enter the screen again.
                        FileUtil.delete(zipPath);
                        mSpeakView.dismissLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取口语文件夹中1.JSON文件的内容
     *
     * @param filePath
     */
    @Override
    public void getFileInfo(String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Files in the package are stored under MD5-hashed names, so the index is looked
                // up as filePath + "/" + md5("1.JSON"). getTestContent uses the same naming for
                // question files.
                String string = FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON")));
                e.onNext(string);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // TextUtils.isEmpty treats both null and "" as empty. In that case only a
                        // toast appears and onFileInfoReady is not called.
                        if (!TextUtils.isEmpty(s)) {
                            mSpeakView.onFileInfoReady(filePath, s);
                        } else {
                            Toast.makeText(MyApplication.application, "口语文件无内容", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read is only printed. The view receives no callback from this
                        // path.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 读取题目内容
     *
     * @param que
     * @param mResHead
     */
    @Override
    public void getTestContent(final String que, final String mResHead) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // A question file is located as mResHead + "/" + md5(que), the same hashing scheme
                // used for the index file. The raw text goes to showTestContent.
                String string = FileUtil.getFileInfo(new File(mResHead + "/" + ToMD5.md5(que)));
                e.onNext(string);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mSpeakView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mSpeakView.showTestContent(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling here is whatever BaseObserver does. Nothing specific to
                        // this screen is added.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 上传学习时间
     *
     * @param lessonId
     * @param startTimeL
     * @param type
     */
    @Override
    public void uploadTimeProcess(final String lessonId, final long startTimeL, final int type) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        //时间戳转int类型
                        int startTimeInt = (int) (startTimeL / 1000);
                        // This runs inside flatMap, so the end time is taken when the login reply
                        // arrives, not when uploadTimeProcess was called.
                        int endTimeInt = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
                        Log.d("TAG", "(学习时间): ---> 开始时间：" + startTimeInt + " , 结束时间：" + endTimeInt);

                        // A fresh map, so keys of another request, such as "score" or "version",
                        // are not sent with this one.
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        options.put("startTime", String.valueOf(startTimeInt));
                        options.put("endTime", String.valueOf(endTimeInt));
                        options.put("type", String.valueOf(type));
                        //日志中不输出ticket
                        Map<String, String> logOptions = new HashMap<>(options);
                        logOptions.remove("ticket");
                        Log.d("TAG", "uploadTimeProcess(上传学习时间): --->" + logOptions.toString());
                        return mDataRepository.uploadTimeProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mSpeakView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson result) {
                        super.onNext(result);
                        // The match with "Success" is exact and case-sensitive. Any other status
                        // is only logged, and the view is not told.
                        if (result.status.equals("Success")) {
                            mSpeakView.onsetUploadTimeResult(result);
                        } else {
                            Log.d("TAG", "传时间 onNext的错误：--->" + result.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("TAG", "传时间 onError的错误:--->" + e.getCause() + " , " + e.getMessage());
                    }
                });
    }

    /**
     * 上传口语练习的发音列表
     *
     * @param lessonId
     */
    @Override
    public void uploadPronunciationList(final String lessonId) {
        // Only userId, ticket and lessonId are sent. The reply reaches the view only when its
        // status equals "Success"; otherwise nothing happens beyond BaseObserver's handling.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<PronunciationJson>>() {
                    @Override
                    public ObservableSource<PronunciationJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        return mDataRepository.uploadPronunciationList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PronunciationJson>(mSpeakView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PronunciationJson pronunciationJson) {
                        super.onNext(pronunciationJson);
                        if (pronunciationJson.getStatus().equals("Success")) {
                            mSpeakView.onsetPronunciationList(pronunciationJson);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 保存口语作业包
     *
     * @param lessonId
     * @param scoreInfo
     * @param audioPath
     */
    @Override
    public void onSavedSpeakWorks(final String lessonId, final String scoreInfo, final String audioPath) {
        // This outer login is subscribed with no subscribeOn or observeOn, so accept runs on
        // whatever thread login() emits on. Its subscription is not added to mCompositeDisposable,
        // so unsubscribe() does not cancel it.
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {
                // Four end paths dismiss this dialog: the save request's onNext and onError, the
                // OSS upload failure, and the outer login error consumer.
                mSpeakView.showLoadingDialog("正在保存");
                //上传oss
                if (mOssUploadUtils == null) {
                    // The instance is cached, but initOSS() below still runs on every save.
                    mOssUploadUtils = OSSUploadUtils.getInstance();
                }

                final String userId = String.valueOf(loginJson.userId);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                Random random = new Random();
                Set<Integer> set = new HashSet<Integer>();
                // Drawing from 0 to 9 until the set holds 4 values gives 4 distinct digits.
                // Repeated draws are absorbed by the set, so the loop may run more than 4 times.
                while (set.size() < 4) {
                    set.add(random.nextInt(10));//设置4位随机数，而且不能重复
                }
                StringBuffer sb = new StringBuffer();
                Iterator<Integer> iterator = set.iterator();
                // The digits are appended in the set's iteration order, not the order in which
                // they were drawn.
                while (iterator.hasNext()) {
                    sb.append("" + iterator.next());
                }
                // "yyyyMMddHHmmss" gives 14 digits. With the 4 random digits the file name is 18
                // digits long. Two saves in the same second can still collide only if their digit
                // sets match.
                String randomStr = dateFormat.format(new Date()) + sb.toString() + "";
                // The key is built as upload/<userId>/e_pronunciation_share/<18 digits>.mp3. The
                // same key is sent later as "audioPath", so the server learns where the upload
                // landed.
                final String objectKey = "upload/" + userId + "/e_pronunciation_share/" + randomStr + ".mp3";//保存作业录音的路径和名字
                mOssUploadUtils.initOSS();
                mOssUploadUtils.uploadFile(objectKey,
                        audioPath,
                        new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // This is a second login, made inside the OSS success callback to
                                // obtain a ticket for the save request. userId is reused from the
                                // outer login. subscribeOn moves the request off the OSS callback
                                // thread.
                                mDataRepository.login()
                                        .flatMap(new Function<LoginJson, ObservableSource<SaveSpeakWorkJson>>() {
                                            @Override
                                            public ObservableSource<SaveSpeakWorkJson> apply(LoginJson loginJson) throws Exception {
                                                Map<String, String> options = new HashMap<>();
                                                options.put("userId", userId);
                                                options.put("ticket", loginJson.ticket);
                                                options.put("lessonId", lessonId);
                                                // The server receives the OSS object key, not the
                                                // local audioPath file.
                                                options.put("audioPath", objectKey);
                                                options.put("scoreInfo", scoreInfo);
                                                String versionCode = VersionUtil.getVersion(MyApplication.application);
                                                // Unlike the time and score uploads, the save
                                                // request also carries the app version from
                                                // VersionUtil.
                                                options.put("version", versionCode);
                                                return mDataRepository.saveSpeakWork(options);
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseObserver<SaveSpeakWorkJson>(mSpeakView) {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                super.onSubscribe(d);
                                                mCompositeDisposable.add(d);
                                            }

                                            @Override
                                            public void onNext(SaveSpeakWorkJson saveSpeakWorkJson) {
                                                super.onNext(saveSpeakWorkJson);
                                                // The view gets the save reply whatever its status.
                                                // Status checks, if any, are left to
                                                // onsetSaveSpeakWork.
                                                mSpeakView.onsetSaveSpeakWork(saveSpeakWorkJson);
                                                mSpeakView.dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                mSpeakView.dismissLoadingDialog();
                                            }
                                        });
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // Either exception can be null, so each one is checked separately
                                // before it is logged.
                                if (clientException != null) {

                                    clientException.printStackTrace();
                                }

                                if (serviceException != null) {
                                    Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                                    Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                                    Log.e("HostId", String.valueOf(serviceException.getHostId()));
                                    Log.e("RawMessage", serviceException.getRawMessage());
                                }
                                //客户端异常时没有serviceException
                                final String errorMessage = serviceException != null ? serviceException.getRawMessage()
                                        : (clientException != null ? clientException.getMessage() : null);
                                // The error code is always 0 here. The message is the raw service
                                // message, or the client message if there was no service
                                // exception. It is null if both exceptions are null. This runs on
                                // an OSS worker thread, so the view is reached on the main thread.
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        mSpeakView.dismissLoadingDialog();
                                        mSpeakView.onError(errorMessage, 0);
                                    }
                                });
                            }
                        });
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A save that fails before its upload starts, e.g. while the storage settings
                // have not arrived, reaches the view as a failed save (code 0).
                mSpeakView.dismissLoadingDialog();
                mSpeakView.onError(throwable.getMessage(), 0);
            }
        });


    }

    /**
     * 删除已保存的口语作业
     *
     * @param pronunciationId
     */
    @Override
    public void onDeleteSpeakWork(String pronunciationId) {
        // The delete request carries the app version and pronunciationId but no lessonId. The
        // reply goes to the view without a status check.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        String versionCode = VersionUtil.getVersion(MyApplication.application);
                        options.put("version", versionCode);
                        options.put("pronunciationId", pronunciationId);
                        return mDataRepository.onDeleteSavedSpeakWork(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mSpeakView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mSpeakView.onDeleteSavedSpeakWork(statusJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 传分数
     */
    @Override
    public void uploadLessonProcess(final String lessonId, final String score, final String detail) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ScoreResultJson>>() {
                    @Override
                    public ObservableSource<ScoreResultJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // userId is turned into a string by concatenation here; other methods use
                        // String.valueOf, which gives the same text.
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("lessonId", lessonId);
                        // score and detail are sent exactly as the caller formatted them. No
                        // parsing or validation happens in this class.
                        options.put("score", score);//分数
                        options.put("detail", detail);
                        //日志中不输出ticket
                        Map<String, String> logOptions = new HashMap<>(options);
                        logOptions.remove("ticket");
                        Log.d("TAG", "uploadLessonProcess(上传口语分数): ---> " + logOptions.toString());
                        return mDataRepository.uploadLessonProcess(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ScoreResultJson>(mSpeakView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ScoreResultJson result) {
                        super.onNext(result);
                        // On "Success" only the level from the reply is passed to the view. Other
                        // statuses are logged and the view is not called.
                        if (result.getStatus().equals("Success")) {
                            mSpeakView.showResultContent(result.getLevel());
                        } else {
                            Log.d("TAG", "传分数 onNext的错误：--->" + result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.d("TAG", "onError: ---> 上传分数的错误:" + e.getCause() + " , " + e.getMessage());
                    }
                });
    }

    /**
     * 获取分享信息的接口
     *
     * @param type
     * @param workId
     * @param audioPath
     */
    @Override
    public void getShareInfo(final String type, final String workId, final String audioPath) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<ShareInfoJson>>() {
            @Override
            public ObservableSource<ShareInfoJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("workType", type);
                options.put("workId", workId);
                // appId comes from VersionUtil.getTypeOrPlatform(). audioPath is not sent; it is
                // only passed back to the view alongside the reply.
                options.put("appId", VersionUtil.getTypeOrPlatform());

                return mDataRepository.getShareInfoByApp(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShareInfoJson>(mSpeakView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoJson shareInfoJson) {
                        // This onNext does not call super.onNext, unlike the other observers in
                        // this class, so whatever BaseObserver does there is skipped for share
                        // info.
                        mSpeakView.onsetShareInfo(shareInfoJson, workId, audioPath);
                    }
                });

    }

    /**
     * 传作业次数
     *
     * @param customWorkId
     * @param lessonId
     * @param time
     */
    @Override
    public void saveLessonWorkCount(final String customWorkId, final String lessonId, final int time) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                // The caller's customWorkId is sent under the key "roomWorkId". time is sent as
                // its decimal string.
                options.put("roomWorkId", customWorkId);
                options.put("time", String.valueOf(time));
                return mDataRepository.saveLessonWorkCount(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mSpeakView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mSpeakView.onsaveLessonWorkCount(statusJson);
                    }
                });
    }

    /**
     * 记录分享信息
     *
     * @param type
     * @param sourceId
     * @param resPath
     */
    @Override
    public void updateShareInAppInfo(final String type, final String sourceId, final String resPath) {
        // The dialog opens before login starts. It is closed in onNext after the view gets the
        // reply; on error, closing is left to BaseObserver.
        mSpeakView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
            @Override
            public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("type", type);
                options.put("sourceId", sourceId);
                options.put("resPath", resPath);
                return mDataRepository.updateShareInAppInfo(options);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mSpeakView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        mSpeakView.onUpdateShareInAppInfo(statusJson);
                        mSpeakView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * No work starts here. Each operation begins only when the view calls the matching method.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear() disposes every tracked subscription but leaves the composite usable, so requests
        // made after this call are tracked again. OSS uploads in progress and the untracked outer
        // login in onSavedSpeakWorks keep running.
        mCompositeDisposable.clear();
    }
}
