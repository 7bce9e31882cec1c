/*
 * Drives the live AI lesson screen: it unpacks a downloaded lesson archive, reads its JSON content
 * and passes it to the view, uploads a recorded answer to OSS storage, and sends study, playback,
 * star and share requests to the server. Every server request first takes the login from
 * DataRepository and uses its userId and ticket in a flatMap. Most work runs on the io scheduler
 * with results observed on the main thread, and those subscriptions go into one
 * CompositeDisposable that unsubscribe clears. uncompressedZIP feeds getFileInfo, and the
 * background playback save chains into the star-count update.
 */
package com.valnevex.platform.ui.training.ai_class.live;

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
import com.valnevex.platform.bean.StatusDayBean;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.bean.training.ai_new.SaveUserAiLessonStudyInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.WavMergeUtil;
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
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.inject.Inject;

/**
 * Presenter half of LiveContract, created through injection with the repository and the view it
 * reports to.
 */
public class LivePresenter implements LiveContract.Presenter {
    private DataRepository mDataRepository;
    private LiveContract.View mLiveView;
    /**
     * Collects the subscriptions made by the request methods so unsubscribe can cancel them
     * together.
     */
    private CompositeDisposable  mCompositeDisposable;
    /**
     * Created on the first upload and reused by later uploads.
     */
    private OSSUploadUtils mOssUploadUtils;

    @Inject
    public LivePresenter(DataRepository mDataRepository, LiveContract.View mLiveView) {
        this.mDataRepository = mDataRepository;
        this.mLiveView = mLiveView;
        mCompositeDisposable=new CompositeDisposable();
        mLiveView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

        // clear disposes the current subscriptions but leaves the container usable, so requests
        // started after unsubscribe are still tracked; dispose would instead cancel every later
        // subscription as soon as it is added.
        mCompositeDisposable.clear();
    }

    @Override
    public void uncompressedZIP(String  zipPath, String filePath) {

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath,filePath);
                // The value is emitted only after getZIP returns; an exception from getZIP goes to
                // onError instead, so the archive is never deleted or read after a failed
                // extraction.
                emitter.onNext(filePath);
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
                        // The archive is removed only after a successful extraction; reading the
                        // extracted content then runs as its own chain.
                        getFileInfo(s);
                        FileUtil.delete(zipPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both the zip folder and the AICache folder under the app's
                        // external files are deleted, so the next entry downloads and extracts
                        // from scratch.
                        Toast.makeText(MyApplication.application, "文件解压失败，尝试重新进入", Toast.LENGTH_SHORT).show();
                        FileUtil.delete("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/zip/");
                        FileUtil.delete("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/AICache");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getFileInfo(String filePath)  {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // The lookup name is the MD5 hash of "1.JSON", not the plain name, so the
                // extracted folder must hold the file under that hashed name.
                String fileInfo=FileUtil.getFileInfo(new File(filePath+"/"+ToMD5.md5("1.JSON")));
                emitter.onNext(fileInfo);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String o) {

                        // Only non-empty content reaches the view; empty content clears AICache
                        // and asks the user by toast to enter again.
                        if(!TextUtils.isEmpty(o)){
                            mLiveView.onFileInfoReady(filePath,o);

                        }else {
                            FileUtil.delete("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/AICache");
                            Toast.makeText(MyApplication.application, "文件无内容，尝试重新进入", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors whose message is null are not reported to the view.
                        if (e.getMessage() != null) {
                            mLiveView.onError(e.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onSavedSpeakWorks(String objectKey, String bucketName, String  recordPath, int score, int mContentPosition) {

        List<File> recordFiles = new ArrayList<>();
        File recordFile=new File(recordPath);
        recordFiles.add(recordFile);
        try {
            if (recordFiles.size() > 0) {
                // The output path is fixed, so each call overwrites the previous merge result.
                File outputFile = new File("/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/audioMerge.m4a");
                // WavMergeUtil receives a one-element list, so the output holds just this
                // recording.
                WavMergeUtil.mergeWav(recordFiles, outputFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The login result supplies the userId that becomes part of the object key.
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {

                if(mOssUploadUtils==null){
                    mOssUploadUtils=OSSUploadUtils.getInstance( );
                }

                String userId= String.valueOf(  loginJson.userId);
                // The file name is a 14-digit timestamp followed by four distinct random digits,
                // 18 characters in all.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                Random random = new Random();
                Set<Integer> set = new HashSet<>();
                // The HashSet ignores repeated draws, so the loop keeps drawing from 0 to 9 until
                // it holds four different digits.
                while (set.size() < 4) {
                    set.add(random.nextInt(10));
                }
                StringBuffer rand = new StringBuffer();
                for (Integer i : set) {
                    rand.append("" + i);
                }
                String fileName = simpleDateFormat.format(new Date()) + rand.toString();

                // The object key has the layout upload/ai/<userId>/<name>.m4a; the same key is
                // passed back to the view on success.
                String filePath="upload/ai/"+userId+"/"+fileName+".m4a";
                // initOSS runs before every upload, so each upload sets up the client again.
                mOssUploadUtils.initOSS(  );
                mOssUploadUtils.uploadFile(filePath
                , "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/recordsCache/audioMerge.m4a", new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The view receives the uploaded object key together with the score and
                        // content position the caller passed in.
                        mLiveView.onsetSaveSpeakWork(filePath,score, mContentPosition);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常，如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                            Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                            Log.e("HostId", String.valueOf(serviceException.getHostId()));
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }

                        // The service's raw message wins over the client message. When neither
                        // exception carries one, the view is not told. This runs on an OSS worker
                        // thread, so the view is reached on the main thread.
                        final String message = serviceException != null ? serviceException.getRawMessage()
                                : (clientException != null ? clientException.getMessage() : null);
                        if (message != null) {
                            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    mLiveView.onError(message,0);
                                }
                            });
                        }
                    }
                });

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An upload that fails before it starts, e.g. while the storage settings have not
                // arrived, reaches the view as a failed upload (code 0).
                mLiveView.onError(throwable.getMessage(),0);
            }
        });




    }

    @Override
    public void onSaveUserAiPlayback(int scheduleId
            , String playbackJson
            , int starNumber
            , int openingNumber
            , int answerNumber, int classHour) {
        mDataRepository
                .login()
                .flatMap(new Function<LoginJson, ObservableSource<SaveUserAiLessonStudyInfoJson>>() {
                    @Override
                    public ObservableSource<SaveUserAiLessonStudyInfoJson> apply(LoginJson loginJson) throws Exception {
                        return mDataRepository.saveUserAiLessonStudyInfo(
                                String.valueOf(loginJson.userId)
                                ,loginJson.ticket
                                ,String.valueOf(scheduleId)
                                ,playbackJson
                                ,String.valueOf(starNumber)
                                ,String.valueOf(openingNumber)
                                ,String.valueOf(answerNumber)
                                ,String.valueOf(classHour));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SaveUserAiLessonStudyInfoJson>(mLiveView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added after BaseObserver has seen it, so unsubscribe
                        // cancels an unfinished save.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SaveUserAiLessonStudyInfoJson SaveUserAiLessonStudyInfoJson) {
                        super.onNext(SaveUserAiLessonStudyInfoJson);
                        mLiveView.onSaveUserAiLessonStudyInfo(SaveUserAiLessonStudyInfoJson);
                        mLiveView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onShare(int id,String type) {
        // "self_appointment" maps to the "appointment" work type, and any other type maps to "ai".
        String workType=type.equals("self_appointment")?"appointment":"ai";
        mDataRepository
                .login()
                .flatMap(new Function<LoginJson, ObservableSource<ShareInfoJson>>() {
                    @Override
                    public ObservableSource<ShareInfoJson> apply(LoginJson loginJson) throws Exception {
                        // The share lookup sends the user, the work type, the work id and the
                        // platform id from VersionUtil as one options map.
                        Map<String,String> options=new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("workType",workType);
                        options.put("workId",String.valueOf(id));
                        options.put("appId", VersionUtil.getTypeOrPlatform());
                        return mDataRepository.getShareInfoByApp(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShareInfoJson>(mLiveView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ShareInfoJson ShareInfoJson) {
                        // Only the share data is passed on; no loading dialog is closed here.
                        mLiveView.onsetShare(ShareInfoJson);
                    }
                });
    }

    @Override
    public void onSaveUserAiPlaybackBackstage(int scheduleId
            , String playbackJson
            , int starNumber
            , int openingNumber
            , int answerNumber, int classHour) {
        mDataRepository
                .login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {

                        Map<String,String> options=new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("scheduleId",String.valueOf(scheduleId));
                        options.put("playbackJson",playbackJson);
                        return mDataRepository
                                .saveUserAiPlayback(String.valueOf(loginJson.userId)
                                        ,loginJson.ticket
                                        ,String.valueOf(scheduleId)
                                        ,playbackJson);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mLiveView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        // The star update starts only after the save emits, so a failed save never
                        // sends the star count.
                        onUpdateUserAiStarNumber(scheduleId, starNumber, openingNumber, answerNumber, classHour);
                    }
                });

    }


    /**
     * Sends the star total and counts for the schedule; openingNumber is sent as speakCount,
     * answerNumber as answerCount and classHour as hours.
     */
    private void onUpdateUserAiStarNumber(int scheduleId
            , int starNumber
            , int openingNumber
            , int answerNumber
            , int classHour){
        mDataRepository
                .login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusDayBean>>() {
                    @Override
                    public ObservableSource<StatusDayBean> apply(LoginJson loginJson) throws Exception {
                        Map<String,String> options=new HashMap<>();
                        options.put("userId",String.valueOf(loginJson.userId));
                        options.put("ticket",loginJson.ticket);
                        options.put("scheduleId",String.valueOf(scheduleId));
                        options.put("starNumber",String.valueOf(starNumber));
                        options.put("speakCount",String.valueOf(openingNumber));
                        options.put("answerCount",String.valueOf(answerNumber));
                        options.put("hours",String.valueOf(classHour));
                        return mDataRepository.getOnUpdateUserAiStarNumber(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusDayBean>(mLiveView){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusDayBean statusDayBean) {
                        super.onNext(statusDayBean);
                        // The days and hours from the response go to the view before the loading
                        // dialog is closed.
                        mLiveView.onsetUpdateUserAiStarNumber(statusDayBean.getDays(),statusDayBean.getHours());
                        mLiveView.dismissLoadingDialog();
                    }
                });
    }
}
