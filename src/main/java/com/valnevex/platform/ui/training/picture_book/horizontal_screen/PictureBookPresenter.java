/*
 * Drives a landscape picture-book training screen. It unpacks a downloaded zip on an IO thread and
 * then reads the entry JSON from the unpacked folder. It uploads recorded audio to OSS, either
 * alone or as an LRC file followed by its audio, and posts reading records to the server. Unzip,
 * file-read and save work runs on Schedulers.io and reports to the view on the main thread. Those
 * chains share one CompositeDisposable that unsubscribe clears, the OSS uploader is created on
 * first use and reused, and both save methods clear and refill the shared options map before each
 * request.
 */
package com.valnevex.platform.ui.training.picture_book.horizontal_screen;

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
import com.valnevex.platform.bean.picture_book.PicReadingRecordSaveJson;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.GetSomeNum;
import com.valnevex.platform.utils.ToMD5;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

public class PictureBookPresenter implements PictureBookContract.Presenter {
    private DataRepository mDataRepository;
    private PictureBookContract.View mPictureBookView;
    /**
     * Holds the subscriptions of the unzip, file-read and save chains so that unsubscribe can
     * cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Created by whichever upload path runs first and reused after that; initOSS is still called
     * before every upload.
     */
    private OSSUploadUtils mOssUploadUtils;
    /**
     * Request parameters shared by both save methods; each one clears and refills the map inside
     * its flatMap before passing it to the repository.
     */
    private Map<String, Object> options = new HashMap<>();


    /**
     * Registers itself with the view right away, so the view holds its presenter as soon as
     * injection builds this object.
     */
    @Inject
    public PictureBookPresenter(DataRepository dataRepository, PictureBookContract.View pictureBookView) {
        mDataRepository = dataRepository;
        mPictureBookView = pictureBookView;
        mCompositeDisposable = new CompositeDisposable();
        pictureBookView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear cancels the pending chains but, unlike dispose, leaves the container usable, so
        // later calls can still add subscriptions.
        mCompositeDisposable.clear();
    }

    /**
     * 解压zip包，完成后删除zip并读取入口文件
     *
     * @param zipPath
     * @param filePath
     */
    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        // The emitter calls onNext once and never onComplete, so the empty onComplete below never
        // runs; the single onNext drives the follow-up steps.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Runs on the IO thread; any exception thrown while unpacking goes to onError
                // instead of onNext.
                FileUtil.getZIP(zipPath, filePath);//异步解压包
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
                    public void onNext(String path) {

                        // The zip is removed only after a successful unpack, while the unpacked
                        // folder stays on disk for getFileInfo to read.
                        FileUtil.delete(new File(zipPath));

                        // Starts a second, separate async chain; the loading dialog below closes
                        // without waiting for the file read to finish.
                        getFileInfo(path);

                        mPictureBookView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "文件解压失败，尝试重新进入", Toast.LENGTH_SHORT).show();
                        // The zip is deleted on failure as well, so a failed archive is not left
                        // on disk; the dialog is closed either way.
                        FileUtil.delete(zipPath);
                        mPictureBookView.dismissLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取入口文件
     *
     * @param filePath
     */
    @Override
    public void getFileInfo(final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The entry file is stored under the MD5 of the name "1.JSON", so it is looked up
                // as filePath, a slash, then that hash.
                String fileInfo = FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("1.JSON")));
                e.onNext(fileInfo);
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
                    public void onNext(String fileInfo) {
                        // Only non-empty content reaches the view, together with the folder path;
                        // empty content shows a toast, and read errors only print a stack trace.
                        if (!TextUtils.isEmpty(fileInfo)) {//拿到文件的内容
                            //返回解压好的文件路径和json内容
                            mPictureBookView.onFileInfoReady(filePath, fileInfo);
                        } else {
                            Toast.makeText(MyApplication.application, "口语文件无内容", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * oss上传本地的m4a文件，完成后返回oss上的key
     *
     * @param m4aPath
     */
    @Override
    public void ossM4a(final String m4aPath) {
        // The dialog is shown before login, so it covers both login and upload; it is closed by
        // uploadFailed on failure and otherwise left for the view to close.
        mPictureBookView.showLoadingDialog("");
        // login is subscribed without subscribeOn, so this consumer runs on whatever thread login
        // emits on; the error consumer turns a failed login into a failed upload.
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {
                if (mOssUploadUtils == null)
                    mOssUploadUtils = OSSUploadUtils.getInstance();

                String userId = String.valueOf(loginJson.userId);
                // A second-precision timestamp followed by GetSomeNum's suffix, giving a key such
                // as upload/<userId>/e_Activity/<timestamp><suffix>.m4a.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + GetSomeNum.getSomeNum();
                final String objectKey = "upload/" + userId + "/e_Activity/" + fileName + ".m4a";
                mOssUploadUtils.initOSS();
                mOssUploadUtils.uploadFile(objectKey, m4aPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Hands the view the object key, not a URL; success calls the view
                        // straight from the OSS callback, while failures go through uploadFailed
                        // to reach the main thread.
                        mPictureBookView.onOSSM4a(objectKey);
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
                        // Prefers the service's raw message, then the client exception's message;
                        // when both exceptions are null, an empty string is passed.
                        final String message = serviceException != null ? serviceException.getRawMessage()
                                : (clientException != null ? clientException.getMessage() : "");
                        uploadFailed(message);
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
     * oss上传LRC和m4a音频
     *
     * @param lrcfilePath
     * @param m4afilePath
     */
    @Override
    public void ossLrcAndM4a(final String lrcfilePath, final String m4afilePath) {

        // Unlike ossM4a, the dialog here is shown only after login emits, inside the consumer.
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {
                mPictureBookView.showLoadingDialog("正在保存");
                if (mOssUploadUtils == null)
                    mOssUploadUtils = OSSUploadUtils.getInstance();

                String userId = String.valueOf(loginJson.userId);
                // Kept final because ossMP3 reuses it, so the two keys differ only by extension,
                // for example <name>.lrc and then <name>.m4a.
                final String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + GetSomeNum.getSomeNum();
                final String objectKey = "upload/" + userId + "/e_Activity/" + fileName + ".lrc";
                mOssUploadUtils.initOSS();
                mOssUploadUtils.uploadFile(objectKey, lrcfilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The audio upload starts only after the LRC upload succeeds; the LRC key
                        // travels on as findId and returns to the view with the audio key.
                        ossMP3(m4afilePath, fileName, objectKey);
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
                        final String message = serviceException != null ? serviceException.getRawMessage()
                                : (clientException != null ? clientException.getMessage() : "");
                        // Failing here stops the chain, so the audio file is not uploaded after a
                        // failed LRC upload.
                        uploadFailed(message);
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
     * 提交口语记录信息
     *
     * @param detailsBean
     * @param findId
     * @param speakCount
     * @param starCount
     * @param lrcOSSPath
     * @param m4aOSSPath
     * @param mp3Page
     * @param jsonArrayPath
     * @param jsonArrayContent
     */
    @Override
    public void saveUserPictureBookRecord(final PictureBookDetailsBean detailsBean, final String findId, final String speakCount, final String starCount, final String lrcOSSPath, final String m4aOSSPath, final List<String> mp3Page, final JSONArray jsonArrayPath, final JSONArray jsonArrayContent) {
        // Because of subscribeOn, both login and the save request inside flatMap run on the IO
        // scheduler, and results arrive on the main thread.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<PicReadingRecordSaveJson>>() {
                    @Override
                    public ObservableSource<PicReadingRecordSaveJson> apply(LoginJson loginJson) throws Exception {
                        // Picks the first lesson whose isCheck is true; the lesson id and mode
                        // sent below come from that lesson.
                        PictureBookDetailsBean.LessonInfoBean.LessonsBean select = null;
                        List<PictureBookDetailsBean.LessonInfoBean.LessonsBean> lessons = detailsBean.getLessonInfo().getLessons();
                        for (PictureBookDetailsBean.LessonInfoBean.LessonsBean bean : lessons) {
                            if (bean.isCheck()) {
                                select = bean;
                                break;
                            }
                        }

                        // Clearing is needed because both save methods share the map; without it,
                        // the lrc, mp3, mp3Page, resPath and content keys from this save would
                        // also go out with a later reading save.
                        options.clear();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", detailsBean.getLessonInfo().getBook_id() + "");
                        options.put("partId", detailsBean.getLessonInfo().getPart_id() + "");
                        options.put("lessonId", select.getLesson_id() + "");
                        options.put("mode", select.getMode() + "");
                        options.put("speakCount", String.valueOf(speakCount));
                        options.put("starCount", String.valueOf(starCount));
                        options.put("lrc", lrcOSSPath);
                        options.put("mp3", m4aOSSPath);
                        // mp3Page goes in as the List itself, while the two JSON arrays are sent
                        // as their string forms.
                        options.put("mp3Page", mp3Page);
                        options.put("resPath", jsonArrayPath.toString());
                        options.put("content", jsonArrayContent.toString());

                        return mDataRepository.saveUserPictureBookRecord(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PicReadingRecordSaveJson>(mPictureBookView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PicReadingRecordSaveJson picReadingRecordSaveJson) {
                        // Only BaseObserver's handling runs on success; the view gets no result
                        // callback here, unlike in saveUserReadingPictureBookRecord.
                        super.onNext(picReadingRecordSaveJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver handles the error first, and then the loading dialog is
                        // closed.
                        super.onError(e);
                        mPictureBookView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Saves a reading-only record with the same lesson lookup and base keys as
     * saveUserPictureBookRecord, sending readNumber and score as speakCount and starCount with no
     * file keys.
     */
    @Override
    public void saveUserReadingPictureBookRecord(final PictureBookDetailsBean detailsBean, final int readNumber, final int score) {
        // Shown before login so it covers the whole save; it is closed on error here, and
        // otherwise left for the view or BaseObserver.
        mPictureBookView.showLoadingDialog("");

        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<PicReadingRecordSaveJson>>() {
                    @Override
                    public ObservableSource<PicReadingRecordSaveJson> apply(LoginJson loginJson) throws Exception {
                        PictureBookDetailsBean.LessonInfoBean.LessonsBean select = null;
                        List<PictureBookDetailsBean.LessonInfoBean.LessonsBean> lessons = detailsBean.getLessonInfo().getLessons();
                        for (PictureBookDetailsBean.LessonInfoBean.LessonsBean bean : lessons) {
                            if (bean.isCheck()) {
                                select = bean;
                                break;
                            }
                        }

                        options.clear();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", detailsBean.getLessonInfo().getBook_id() + "");
                        options.put("partId", detailsBean.getLessonInfo().getPart_id() + "");
                        options.put("lessonId", select.getLesson_id() + "");
                        options.put("mode", select.getMode() + "");
                        options.put("speakCount", String.valueOf(readNumber));
                        options.put("starCount", String.valueOf(score));

                        return mDataRepository.saveUserPictureBookRecord(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PicReadingRecordSaveJson>(mPictureBookView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PicReadingRecordSaveJson picReadingRecordSaveJson) {
                        super.onNext(picReadingRecordSaveJson);
                        // After BaseObserver's handling, the server reply is passed to the view.
                        mPictureBookView.onSaveUserPictureBookRecord(picReadingRecordSaveJson);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mPictureBookView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Second step of ossLrcAndM4a: uploads the audio under the LRC's fileName with an .m4a
     * extension, carrying the LRC key along as findId.
     */
    private void ossMP3(final String m4aPath, final String fileName, final String findId) {
        mDataRepository.login().subscribe(new Consumer<LoginJson>() {
            @Override
            public void accept(LoginJson loginJson) throws Exception {
                if (mOssUploadUtils == null)
                    mOssUploadUtils = OSSUploadUtils.getInstance();

                String userId2 = String.valueOf(loginJson.userId);
                // Rebuilt from the current login's userId, so the key matches the LRC key's folder
                // only when login returns the same user both times.
                final String objectKey2 = "upload/" + userId2 + "/e_Activity/" + fileName + ".m4a";
                mOssUploadUtils.initOSS();
                mOssUploadUtils.uploadFile(objectKey2, m4aPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Reports both keys together, with the LRC key first and the audio key
                        // second.
                        mPictureBookView.onOSSLrcAndM4a(findId, objectKey2);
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
                        final String message = serviceException != null ? serviceException.getRawMessage()
                                : (clientException != null ? clientException.getMessage() : "");
                        uploadFailed(message);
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
        // Posts to the main-thread handler, so the view calls below run there even though OSS
        // invokes its failure callbacks on its own thread.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                mPictureBookView.dismissLoadingDialog();
                // The dialog is dismissed first, so the error is reported with the dialog already
                // closed.
                mPictureBookView.onError(message, 0);
            }
        });
    }
}
