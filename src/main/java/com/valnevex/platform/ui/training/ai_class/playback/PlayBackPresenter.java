/*
 * Runs the playback file work off the main thread. uncompressedZIP unpacks an archive into the
 * course folder on the io scheduler, then on the main thread chains into getFileInfo and deletes
 * the archive. getFileInfo reads one file from that folder on the io scheduler and gives non-empty
 * content to the view. Every subscription joins one CompositeDisposable, which unsubscribe clears.
 */
package com.valnevex.platform.ui.training.ai_class.playback;

import android.text.TextUtils;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.ossupload.OSSUploadUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PlayBackPresenter implements PlayBackContract.Presenter {
    private DataRepository mDataRepository;
    private PlayBackContract.View mAILiveClassView;
    /**
     * Holds the subscriptions of both operations so unsubscribe can cancel them together; clear()
     * leaves it usable for later calls.
     */
    private CompositeDisposable mCompositeDisposable;
    private OSSUploadUtils mOssUploadUtils;
    private Map<String, String> options = new HashMap<>();

    @Inject
    public PlayBackPresenter(DataRepository dataRepository, PlayBackContract.View aiLiveClassView) {
        mDataRepository = dataRepository;
        mAILiveClassView = aiLiveClassView;
        mCompositeDisposable = new CompositeDisposable();
        // Links the presenter to the view during construction, so it is set as soon as injection
        // runs.
        mAILiveClassView.setPresenter(this);
    }

    @Override
    public void uncompressedZIP(String zipPath, String aiCourseFile) {
        // Emits the folder path only after FileUtil.getZIP returns, and an exception from it goes
        // to onError; no onComplete is emitted, so the empty onComplete below is never reached.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath, aiCourseFile);
                emitter.onNext(aiCourseFile);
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
                        // Starts the asynchronous read of the unpacked folder, then deletes the
                        // archive; the read does not use zipPath, so their order does not matter.
                        getFileInfo(s);
                        FileUtil.delete(zipPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "文件解压失败，尝试重新进入", Toast.LENGTH_SHORT).show();
                        // The archive is deleted on failure too, so it is removed whether
                        // unpacking succeeds or not.
                        FileUtil.delete(zipPath);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFileInfo(String aiCourseFile) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The file name is ToMD5.md5 of "1.JSON", joined to the folder path with a slash.
                String content = FileUtil.getFileInfo(new File(aiCourseFile + "/" + ToMD5.md5("1.JSON")));
                emitter.onNext(content);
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
                    public void onNext(String content) {
                        // Null or empty content shows a toast and never reaches the view.
                        if (!TextUtils.isEmpty(content)) {
                            mAILiveClassView.onFileInfoReady(aiCourseFile, content);
                        } else {
                            Toast.makeText(MyApplication.application, "文件无内容，尝试重新进入", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors with a null message are dropped silently; the rest go to the
                        // view's onError with code 0.
                        if (e.getMessage() != null) {
                            mAILiveClassView.onError(e.getMessage(), 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Does nothing; work starts only when uncompressedZIP or getFileInfo is called.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // Disposes the current subscriptions so pending results are not delivered; later calls can
        // still add new ones.
        mCompositeDisposable.clear();
    }
}
