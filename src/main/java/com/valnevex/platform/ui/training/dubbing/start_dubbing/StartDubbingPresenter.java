/*
 * Prepares a dubbing's local files for StartDubbingFragment in two chained steps. uncompressedZIP
 * unpacks the archive on an IO thread and, back on the main thread, deletes the archive and calls
 * getFileInfo. getFileInfo then reads the info file on an IO thread and hands its text to the view
 * on the main thread. Both chains register their disposables in one CompositeDisposable, which
 * unsubscribe clears so that no result reaches the view after the screen leaves.
 */
package com.valnevex.platform.ui.training.dubbing.start_dubbing;

import android.text.TextUtils;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

/**
 * Presenter for recording a dubbing. It works on local files only: it unpacks the dubbing zip
 * with every entry stored under the MD5 of its name, the layout DubbingDisplayPresenter and
 * MyDownloader give the same folder and that StartDubbingFragment reads its resources from, and
 * reads the info file named by ToMD5.md5("1.JSON"). Scoring runs in DubbingSoundListAdapter.
 */
public class StartDubbingPresenter implements StartDubbingContract.Presenter {
    private DataRepository mDataRepository;
    private StartDubbingContract.View mView;
    /**
     * Holds the subscriptions of both chains, so that unsubscribe can stop whichever is still
     * running.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public StartDubbingPresenter(DataRepository dataRepository, StartDubbingContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        this.compositeDisposable = new CompositeDisposable();
        // The presenter registers itself with its view as soon as it is built, so the view has it
        // once injection is done.
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the current subscriptions but leaves the container usable, so calls made
        // later are still tracked.
        compositeDisposable.clear();
    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // An exception thrown while unpacking ends the chain in onError instead of onNext.
                FileUtil.getZIP(zipPath, filePath);
                e.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String str) {
                        // The archive is deleted after a successful unpack and after a failed one,
                        // so a broken archive is never tried twice; on failure the toast asks the
                        // user to enter again.
                        FileUtil.delete(new File(zipPath));
                        // Called on the main thread; getFileInfo moves the reading back to an IO
                        // thread itself.
                        getFileInfo(str);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "配音文件解压失败，请重新进入", Toast.LENGTH_SHORT).show();
                        FileUtil.delete(new File(zipPath));
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getFileInfo(final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The info file is found by the MD5 of its name inside the unpacked folder, for
                // example folder "/d" gives "/d/" followed by the MD5 of "1.JSON".
                File file = new File(filePath + "/" + ToMD5.md5("1.JSON"));
                // RxJava 2 rejects a null item, so a null read ends in onError instead of reaching
                // onNext.
                emitter.onNext(FileUtil.getFileInfo(file));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // Empty text is dropped and the view is not told, so the view only hears
                        // about a file that has content.
                        if (!TextUtils.isEmpty(s)) {
                            mView.onFileInfoReady(filePath, s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A read failure is only printed; the view gets no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
