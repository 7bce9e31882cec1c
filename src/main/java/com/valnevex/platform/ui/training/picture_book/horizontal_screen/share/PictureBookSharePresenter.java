/*
 * Runs the share page's server requests and file uploads and reports each outcome to its view.
 * Each of the three server requests first takes a LoginJson from DataRepository.login() and puts
 * its userId and ticket into a fresh request map. It then runs on the IO scheduler, delivers
 * results on the main thread, and adds its Disposable to mCompositeDisposable so unsubscribe can
 * cancel it. Uploads use the Alibaba OSS SDK through a lazily fetched OSSUploadUtils. ossLrcAndM4a
 * chains a lyric upload into ossMP3 so both files share one time-based name. Every OSS upload
 * failure ends in uploadFailed.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen.share;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.PicBookSaveJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.bean.training.ShareInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.GetSomeNum;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.ossupload.OSSUploadUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

public class PictureBookSharePresenter implements PictureBookShareContract.Presenter {
    private DataRepository mDataRepository;
    /**
     * Holds the subscriptions of getShareInfo, updateShareInAppInfo and saveReadingRecord. clear
     * disposes them but leaves the container usable, so requests made after unsubscribe still run.
     */
    private CompositeDisposable mCompositeDisposable;
    private PictureBookShareContract.View mPictureBookShareView;
    /**
     * Null until the first upload; each upload method fetches it from OSSUploadUtils.getInstance()
     * only while it is still null.
     */
    private OSSUploadUtils mOssUploadUtils;
    /**
     * Registers itself with the view through setPresenter, so the view holds its presenter as soon
     * as Dagger builds it; mView and mPictureBookShareView are the same object.
     */
    @Inject
    public PictureBookSharePresenter(DataRepository dataRepository, PictureBookShareContract.View mView) {
        mDataRepository = dataRepository;
        mPictureBookShareView = mView;
        mCompositeDisposable = new CompositeDisposable();
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {}
    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getShareInfo(int workId) {

        mDataRepository.login().flatMap((Function<LoginJson, ObservableSource<ShareInfoJson>>) loginJson -> {
            // Each request builds its own map, so keys of another call, such as resPath or lrc,
            // are not sent along.
            Map<String,String> options = new HashMap<>();
            options.put("userId",String.valueOf(loginJson.userId));
            options.put("ticket", loginJson.ticket);
            options.put("workType", "pbl");
            options.put("workId", String.valueOf(workId));  // 作品ID
            options.put("appId", VersionUtil.getTypeOrPlatform());
            return mDataRepository.getShareInfoByApp(options);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShareInfoJson>(mPictureBookShareView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first so BaseObserver's own handling still
                        // happens; adding d lets unsubscribe cancel the request.
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }
                    @Override
                    public void onNext(ShareInfoJson shareInfoJson) {
                        // The view receives the result on the main thread because of the observeOn
                        // above.
                        mPictureBookShareView.onsetShareInfo(shareInfoJson);
                    }
                });
    }

    @Override
    public void updateShareInAppInfo(String type, String sourceId, String resPath) {
        mPictureBookShareView.showLoadingDialog("");
        mDataRepository.login().flatMap((Function<LoginJson, ObservableSource<StatusJson>>) loginJson -> {
            Map<String,String> options = new HashMap<>();
            options.put("userId", String.valueOf(loginJson.userId));
            options.put("ticket", loginJson.ticket);
            options.put("type", type);
            options.put("sourceId", sourceId);
            options.put("resPath", resPath);
            return mDataRepository.updateShareInAppInfo(options);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mPictureBookShareView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }
                    @Override
                    public void onNext(StatusJson shareInfoJson) {
                        mPictureBookShareView.dismissLoadingDialog();
                        mPictureBookShareView.onUpdateShareInAppInfo(shareInfoJson);
                    }
                });
    }

    @Override
    public void saveReadingRecord(PictureBookDetailsBean pictureBookDetailsBean, String generalPath,
                                  String speakCount, int starCount) {
        mPictureBookShareView.showLoadingDialog("");
        mDataRepository.login().flatMap(loginJson -> {
            // 用于组拼保存的json串
            JSONArray photoJsonArray = new JSONArray();
            JSONArray audioJsonArray = new JSONArray();
            JSONArray resPathJsonArray = new JSONArray();
            for (int i = 0; i < pictureBookDetailsBean.getBookResJson().getContent().size(); i++) {
                audioJsonArray.put(pictureBookDetailsBean.getBookResJson().getContent().get(i).getExplain_mp3());
                photoJsonArray.put(pictureBookDetailsBean.getBookResJson().getContent().get(i).getExplain());
                resPathJsonArray.put(generalPath.replace(".ZIP", "/")
                        + pictureBookDetailsBean.getBookResJson().getContent().get(i).getExplain_img());
            }

            // Takes the first lesson whose isCheck is true; the loop stops at that match.
            PictureBookDetailsBean.LessonInfoBean.LessonsBean selectLessonsBeans = null;
            for (PictureBookDetailsBean.LessonInfoBean.LessonsBean lessonBean : pictureBookDetailsBean.getLessonInfo().getLessons()) {
                if (lessonBean.isCheck()) {
                    selectLessonsBeans = lessonBean;
                    break;
                }
            }
            Map<String,String> options = new HashMap<>();
            options.put("userId", String.valueOf(loginJson.userId));
            options.put("ticket", loginJson.ticket);
            options.put("bookId", "" + pictureBookDetailsBean.getLessonInfo().getBook_id());  // 绘本ID
            options.put("partId", "" + pictureBookDetailsBean.getLessonInfo().getBook_id()); //单元Id
            options.put("lessonId", "" + selectLessonsBeans.getLesson_id());                             // 课程ID
            options.put("mode", "" + selectLessonsBeans.getMode());
            // TextUtils.isEmpty is true for both null and "", so either case sends "0".
            options.put("speakCount", TextUtils.isEmpty(speakCount) ? "0" : speakCount);  //录音次数
            options.put("starCount", String.valueOf(starCount));       //星星数
            // The lrc key is sent only when a lyrics path exists, so the server gets no key at all
            // rather than an empty value; mp3 is always put, whatever its value.
            if (!TextUtils.isEmpty(pictureBookDetailsBean.getLrcOSSPath())) {
                options.put("lrc", pictureBookDetailsBean.getLrcOSSPath());  //lrc路径
            }
            options.put("mp3", pictureBookDetailsBean.getM4aOSSPath());      //音频路径
            // resPath and content travel as JSON array text, such as ["a/b/p1.jpg"].
            options.put("resPath", resPathJsonArray.toString());
            options.put("content", photoJsonArray.toString());

            return mDataRepository.saveUserPicBookProduct(options);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PicBookSaveJson>(mPictureBookShareView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }
                    @Override
                    public void onNext(PicBookSaveJson shareInfoJson) {
                        mPictureBookShareView.dismissLoadingDialog();
                        mPictureBookShareView.saveReadingRecord(shareInfoJson);
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mPictureBookShareView.dismissLoadingDialog();
                        Log.e("SaveRecordError", "接口请求失败", t);
                    }
                    @Override
                    public void onComplete() {
                        // Only logs; the dialog is already closed by onNext.
                        super.onComplete();
                        Log.e("onComplete", "接口完成");
                    }
                });
    }

    @Override
    public void ossM4a( String path) {
        mPictureBookShareView.showLoadingDialog("");
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {
                if (mOssUploadUtils == null){
                    mOssUploadUtils = OSSUploadUtils.getInstance();
                }
                String userId = loginJson.userId+"";
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String timename = formatter.format(new java.util.Date())+GetSomeNum.getSomeNum();
                final String ossPath = "upload/"+userId+"/"+"e_Activity"+"/"+timename+".m4a";
                mOssUploadUtils.initOSS();
                mOssUploadUtils.uploadFile(ossPath,path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Success reaches the view directly on the callback's thread, not through
                        // the main-thread hop that uploadFailed uses. Nothing here closes the
                        // loading dialog.
                        mPictureBookShareView.onOSSM4a(ossPath);
                    }
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                            Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                            Log.e("HostId", String.valueOf(serviceException.getHostId()));
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                        // The message prefers the service error's raw message, then the client
                        // error's message, else null.
                        uploadFailed(serviceException != null ? serviceException.getRawMessage()
                                : (clientException != null ? clientException.getMessage() : null));
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An upload that fails before it starts, e.g. while the storage settings have not
                // arrived, ends as a failed upload.
                uploadFailed(throwable.getMessage());
            }
        });
    }

    @Override
    public void ossLrcAndM4a(String lrcfilePath, String aacfilePath) {
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {

                mPictureBookShareView.showLoadingDialog("正在保存");
                if (mOssUploadUtils == null){
                    mOssUploadUtils = OSSUploadUtils.getInstance();
                }
                String userId = loginJson.userId+"";

                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String timename = formatter.format(new java.util.Date())+GetSomeNum.getSomeNum();
                final String ossLrcPath = "upload/"+userId+"/"+"e_Activity"+"/"+timename+".lrc";
                mOssUploadUtils.initOSS();
                mOssUploadUtils.uploadFile(ossLrcPath, lrcfilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Passing timename instead of computing a new one keeps the pair matched:
                        // the two keys differ only in their ".lrc" and ".m4a" extensions.
                        ossMP3(aacfilePath,timename, ossLrcPath);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                            Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                            Log.e("HostId", String.valueOf(serviceException.getHostId()));
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                        uploadFailed(serviceException != null ? serviceException.getRawMessage()
                                : (clientException != null ? clientException.getMessage() : null));
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An upload that fails before it starts, e.g. while the storage settings have not
                // arrived, ends as a failed upload.
                uploadFailed(throwable.getMessage());
            }
        });

    }

    /**
     * Logs in again to get userId and uploads aacfilePath under the same timename as the lyric
     * file. This subscribe passes no error consumer.
     */
    private void ossMP3(String aacfilePath, String timename, final String ossLrcPath) {
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {
                if (mOssUploadUtils == null){
                    mOssUploadUtils = OSSUploadUtils.getInstance();
                }
                String userId = loginJson.userId+"";
                final String ossM4aPath = "upload/"+userId+"/"+"e_Activity"+"/"+timename+".m4a";
                mOssUploadUtils.initOSS();
                mOssUploadUtils.uploadFile(ossM4aPath,aacfilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The view gets both keys together, and only after both uploads have
                        // succeeded.
                        mPictureBookShareView.onOSSLrcAndM4a(ossLrcPath,ossM4aPath);
                    }
                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", String.valueOf(serviceException.getErrorCode()));
                            Log.e("RequestId", String.valueOf(serviceException.getRequestId()));
                            Log.e("HostId", String.valueOf(serviceException.getHostId()));
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                        uploadFailed(serviceException != null ? serviceException.getRawMessage()
                                : (clientException != null ? clientException.getMessage() : null));
                    }
                });
            }
        });
    }

    /**
     * A failed upload, or a save that fails before its upload starts, closes the loading dialog
     * and reaches the view as an error (code 0), on the main thread, as the OSS callbacks run on
     * a worker thread.
     */
    private void uploadFailed(final String message) {
        // scheduleDirect posts the runnable to the main thread without tracking it in
        // mCompositeDisposable; message may be null when neither exception is present.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                mPictureBookShareView.dismissLoadingDialog();
                mPictureBookShareView.onError(message, 0);
            }
        });
    }
}
