/*
 * Reports the path of an unpacked resource back to the fragment on the main thread, unpacking a
 * zip first when asked. uncompressedZIP unpacks on an io thread, deletes the zip, then chains into
 * getFileInfo. getFileInfo shows the loading dialog and passes any non-empty path to
 * onFileInfoReady. Every subscription joins one CompositeDisposable, which unsubscribe clears.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;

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

public class WhiteBoardPresenter implements WhiteBoardContract.Presenter {

    private WhiteBoardContract.View mWhiteBoardView;
    private DataRepository mDataRepository;
    private Map<String, String> options = new HashMap<>();
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public WhiteBoardPresenter(DataRepository mDataRepository, WhiteBoardContract.View mWhiteBoardView) {
        this.mDataRepository = mDataRepository;
        this.mWhiteBoardView = mWhiteBoardView;
        mCompositeDisposable = new CompositeDisposable();
        // Gives the view its presenter as soon as this object is built, which must happen before
        // the fragment's initData receives a ready callback.
        mWhiteBoardView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }


    @Override
    public void unsubscribe() {
        // clear disposes the running work but keeps the container usable for later calls.
        mCompositeDisposable.clear();
    }

    @Override
    public void getFileInfo(final String filePath) {
        // Emits filePath unchanged, so onNext gets the same string; an empty path leads to the
        // error toast.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(filePath);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
                // onSubscribe runs on the thread that called getFileInfo, before the io work; when
                // chained from uncompressedZIP, that is the main thread.
                mWhiteBoardView.showLoadingDialog("正在解析资源,请稍后...");
            }

            @Override
            public void onNext(String path) {
                if (!TextUtils.isEmpty(path)) {
                    // Both arguments carry the same path here.
                    mWhiteBoardView.onFileInfoReady(filePath, path);
                } else {
                    Toast.makeText(MyApplication.application, "获取皮肤资源出错", Toast.LENGTH_SHORT).show();
                }
                mWhiteBoardView.dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                mWhiteBoardView.dismissLoadingDialog();
                Log.d("TAG", "获取皮肤资源 -> onError: --->" + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "---> onComplete:");
            }
        });
    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Unpacking blocks on the io thread; any exception it throws goes to onError,
                // which shows the toast and closes the dialog.
                FileUtil.getZIPNoMd5(zipPath, filePath);
                // Only onNext is emitted, so onComplete below does not run on success; the chained
                // getFileInfo call closes the dialog.
                emitter.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
                mWhiteBoardView.showLoadingDialog("正在解析资源,请稍后...");
            }

            @Override
            public void onNext(String path) {
                // The zip is deleted only after unpacking has succeeded, then the directory is
                // passed on.
                FileUtil.delete(new File(zipPath));
                getFileInfo(path);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(MyApplication.application, "皮肤资源解压失败，请再次尝试", Toast.LENGTH_SHORT).show();
                mWhiteBoardView.dismissLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                mWhiteBoardView.dismissLoadingDialog();
            }
        });
    }

}
