/*
 * Drives the vertical picture-book screen: it unzips a book package and reads its JSON content
 * file for the view, uploads a recording's lrc and m4a files to OSS one after the other, and saves
 * reading or recording records through the repository. Each upload and save first takes
 * DataRepository.login() for the userId, and the saves also take the ticket from it. Unzip, read
 * and save work runs on the io scheduler and reports on the main thread. Their subscriptions sit
 * in one CompositeDisposable that unsubscribe() clears. Results reach the view through its
 * callbacks, and upload failures go through uploadFailed.
 */
package com.valnevex.platform.ui.training.picture_book.vertical_screen;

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
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;

/**
 * One presenter serves one view, set in the constructor; no shown code reassigns it.
 */
public class VerticalPictureBookPresenter implements VerticalPictureBookContract.Presenter {

    private DataRepository mDataRepository;
    /**
     * Holds the subscriptions of the unzip, read and save flows so unsubscribe() can cancel them
     * together.
     */
    private CompositeDisposable mCompositeDisposable;
    private VerticalPictureBookContract.View mPictureBookView;
    /**
     * Created from OSSUploadUtils.getInstance() on the first upload and reused after that.
     */
    private OSSUploadUtils mOssUploadUtils;




    @Inject
    public VerticalPictureBookPresenter(DataRepository mDataRepository, VerticalPictureBookContract.View mPictureBookView){
        this.mDataRepository = mDataRepository;
        mCompositeDisposable = new CompositeDisposable();
        this.mPictureBookView = mPictureBookView;
        // Hands this presenter to the view while it is still being built. The repository, the
        // disposable container and the view are already assigned by this point, but the upload
        // helper is not.
        mPictureBookView.setPresenter(this);
    }


    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear() disposes the tracked subscriptions but, unlike dispose(), leaves the container
        // usable, so later calls can still add theirs.
        mCompositeDisposable.clear();
    }


    /**
     * Extracts zipPath into filePath on the io scheduler. On the main thread it then deletes the
     * archive, starts reading the content file and closes the loading dialog.
     */
    @Override
    public void uncompressedZIP(final String zipPath,final String filePath) {
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // An exception thrown by the extraction reaches onError below, since
                        // Observable.create routes exceptions from subscribe() there.
                        FileUtil.getZIP(zipPath, filePath);
                        // The emitted folder is the one onNext reads the content file from.
                        emitter.onNext(filePath);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(String o) {
                        // The archive is removed once extraction succeeds; the extracted folder
                        // stays in place for getFileInfo.
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(o);
                        // getFileInfo only subscribes and returns, so the dialog closes while the
                        // content file may still be read on the io thread.
                        mPictureBookView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure a toast asks the user to enter the page again, the archive is
                        // deleted and the dialog is closed.
                        Toast.makeText(MyApplication.application, "文件解压失败，尝试重新进入", Toast.LENGTH_SHORT).show();
                        FileUtil.delete(zipPath);
                        mPictureBookView.dismissLoadingDialog();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Reads the content JSON of an extracted book on the io thread and passes its text to the view
     * on the main thread.
     */
    @Override
    public void getFileInfo(final String filePath) {
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The content file sits directly in filePath, named by what ToMD5.md5
                        // returns for "1.JSON"; for example, filePath "/books/7" gives "/books/7/"
                        // followed by that digest.
                        File file = new File(filePath +"/" + ToMD5.md5("1.JSON"));
                        String fileInfo = FileUtil.getFileInfo(file);
                        emitter.onNext(fileInfo);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(String s) {
                        // Text that TextUtils.isEmpty treats as empty shows a toast saying the
                        // file has no content, and the view is not called.
                        if (!TextUtils.isEmpty(s)){

                            // The view receives both the folder and the raw JSON text; this method
                            // does not parse it.
                            mPictureBookView.onFileInfoReady(filePath, s);

                        }else {
                            Toast.makeText(MyApplication.application, "口语文件无内容", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Read failures are only printed here, with no toast and no view callback.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Uploads the lrc file and, only after it is stored, the m4a file. Both keys share one stem,
     * and the view gets both through onOSSLrcAndM4a when the second upload succeeds.
     */
    @Override
    public void ossLrcAndM4a(final String lrcfilePath, final String m4afilePath) {
        mDataRepository.login()
                .subscribe(new Consumer<LoginJson>() {
                    @Override
                    public void accept(LoginJson loginJson) throws Exception {

                        // The dialog opens only once login data arrives; uploadFailed closes it if
                        // either upload fails.
                        mPictureBookView.showLoadingDialog("正在保存");

                        if (mOssUploadUtils == null){
                            mOssUploadUtils = OSSUploadUtils.getInstance();
                        }

                        final String userId = String.valueOf(loginJson.userId);
                        long time = System.currentTimeMillis();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                        // The stem is the local time formatted down to the second, followed by the
                        // text GetSomeNum.getSomeNum() returns; ossMP3 reuses this exact stem.
                        String currentTime = formatter.format(new Date(time)) + GetSomeNum.getSomeNum();
                        final String finalCurrentTime = currentTime;

                        // For example, userId 42 gives "upload/42/e_Activity/<stem>.lrc", and the
                        // audio later goes to the same path ending in ".m4a".
                        final String lrcKey = "upload/" + userId + "/e_Activity/" + currentTime + ".lrc";
                        final String finalLrcKey = lrcKey;
                        // initOSS runs before every upload, in ossMP3 as well, not only when the
                        // helper is first created.
                        mOssUploadUtils.initOSS();
                        mOssUploadUtils.uploadFile(lrcKey, lrcfilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // The m4a upload is started from here, so it begins only after the
                                // lrc upload has succeeded; the stem and the lrc key travel with
                                // it.
                                ossMP3(m4afilePath, finalCurrentTime, finalLrcKey);
                            }

                            @Override
                            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                // 请求异常
                                if (e != null) {
                                    // 本地异常如网络异常等
                                    e.printStackTrace();
                                }
                                if (e1 != null) {
                                    // 服务异常
                                    Log.e("ErrorCode", String.valueOf(e1.getErrorCode()));
                                    Log.e("RequestId", String.valueOf(e1.getRequestId()));
                                    Log.e("HostId", String.valueOf(e1.getHostId()));
                                    Log.e("RawMessage", e1.getRawMessage());
                                }

                                // The message prefers the service error's raw text, then the local
                                // error's message, and is empty if the SDK passed neither.
                                uploadFailed(e1 != null ? e1.getRawMessage() : (e != null ? e.getMessage() : ""));
                            }
                        });

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An upload that fails before it starts, e.g. while the storage settings
                        // have not arrived, ends as a failed upload.
                        uploadFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Second upload step: stores the audio under the lrc's stem with ".m4a" and, on success,
     * reports both keys to the view.
     */
    private void ossMP3(final String audioPath, final String currentTime, final String lrcKey) {

        // Login is queried again here for the userId that goes into the audio key.
        mDataRepository.login()
                .subscribe(new Consumer<LoginJson>() {
                    @Override
                    public void accept(LoginJson loginJson) throws Exception {
                        if (mOssUploadUtils == null){
                            mOssUploadUtils = OSSUploadUtils.getInstance();
                        }

                        final String userId = String.valueOf(loginJson.userId);
                        //oss MP3
                        String mp3Key = "upload/" + userId + "/e_Activity/" + currentTime + ".m4a";
                        final String finalMp3Key = mp3Key;

                        mOssUploadUtils.initOSS();
                        mOssUploadUtils.uploadFile(mp3Key, audioPath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // Both keys reach the view straight from the OSS success callback.
                                mPictureBookView.onOSSLrcAndM4a(lrcKey, finalMp3Key);
                            }

                            @Override
                            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                                // 请求异常
                                if (e != null) {
                                    // 本地异常如网络异常等
                                    e.printStackTrace();
                                }
                                if (e1 != null) {
                                    // 服务异常
                                    Log.e("ErrorCode", String.valueOf(e1.getErrorCode()));
                                    Log.e("RequestId", String.valueOf(e1.getRequestId()));
                                    Log.e("HostId", String.valueOf(e1.getHostId()));
                                    Log.e("RawMessage", e1.getRawMessage());
                                }

                                // A failed second upload is handled like a failed lrc upload: the
                                // dialog closes and the view gets the error with code 0.
                                uploadFailed(e1 != null ? e1.getRawMessage() : (e != null ? e.getMessage() : ""));
                            }
                        });
                    }
                });

    }


    /**
     * Saves a recorded session as mode "1". evaluateIndex is sent as starCount, and the upload
     * keys as lrc and mp3. Both JSON arrays are sent in string form, so neither may be null.
     */
    @Override
    public void saveUserPictureBookRecord(final String activityId, final String speakCount, final String evaluateIndex, final String lrcKey, final String mp3Key, final JSONArray array, final JSONArray contentArray) {

        // The login is resolved first and the save request is chained onto it with flatMap, so the
        // request waits for the userId and ticket.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<PicReadingRecordSaveJson>>() {
                    @Override
                    public ObservableSource<PicReadingRecordSaveJson> apply(LoginJson loginJson) throws Exception {
                        // Runs on each login emission. A fresh map means only this call's
                        // fields reach the request.
                        Map<String, Object> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("activityId", activityId);
                        options.put("speakCount", speakCount);
                        options.put("starCount", evaluateIndex);
                        options.put("lrc", lrcKey);
                        options.put("mp3", mp3Key);
                        options.put("mode", "1");
                        // resPath and content carry the arrays as JSON text; for example, an array
                        // holding "p1" becomes the text ["p1"].
                        options.put("resPath", array.toString());
                        options.put("content", contentArray.toString());

                        return mDataRepository.saveUserPictureBookRecord(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PicReadingRecordSaveJson>(mPictureBookView) {
                    // BaseObserver's handling runs first, and then the subscription is tracked so
                    // unsubscribe() cancels a save that is still open.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(PicReadingRecordSaveJson picReadingRecordSaveJson) {
                        super.onNext(picReadingRecordSaveJson);
                        // Runs after BaseObserver's own onNext and passes the save result to the
                        // view.
                        mPictureBookView.onSaveUserPictureBookRecord(picReadingRecordSaveJson);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Closes the dialog in addition to whatever BaseObserver's onError does
                        // with the error.
                        mPictureBookView.dismissLoadingDialog();
                    }
                });
    }


    /**
     * Saves a plain reading session as mode "0" with only the user, ticket, activity and read
     * time; for example, readTime 95 is sent as speakCount "95".
     */
    @Override
    public void saveUserReadingPictureBookRecord(final String activityId, final int readTime, final int score) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<PicReadingRecordSaveJson>>() {
                    @Override
                    public ObservableSource<PicReadingRecordSaveJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, Object> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("activityId", activityId);
                        options.put("speakCount", String.valueOf(readTime));
                        options.put("mode", "0");


                        // Uses the same repository call as saveUserPictureBookRecord and differs
                        // only in the fields set and in mode "0".
                        return mDataRepository.saveUserPictureBookRecord(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PicReadingRecordSaveJson>(mPictureBookView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(PicReadingRecordSaveJson picReadingRecordSaveJson) {
                        super.onNext(picReadingRecordSaveJson);
                        // The result goes to a different view callback from the recording save, so
                        // the view handles each kind separately.
                        mPictureBookView.onSaveUserReadingPictureBookRecord(picReadingRecordSaveJson);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mPictureBookView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * A failed upload, or a save that fails before its upload starts, closes the loading dialog
     * and reaches the view as an error (code 0), on the main thread, as the OSS callbacks run on
     * a worker thread.
     */
    private void uploadFailed(final String message) {
        // scheduleDirect posts the runnable to the main thread and returns at once, so the calling
        // thread does not wait for the view.
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                mPictureBookView.dismissLoadingDialog();
                mPictureBookView.onError(message, 0);
            }
        });
    }
}
