/*
 * Drives the skin screen: it fetches the skin list, saves the chosen skin, unpacks a downloaded
 * skin archive and reads its index file, and reports each result back to the view. The two network
 * calls first get a login from DataRepository and put its userId and ticket into the request. All
 * four chains do their work on the io scheduler and deliver results on the main thread. Every
 * subscription goes into one CompositeDisposable, which unsubscribe clears. uncompressedZIP calls
 * getFileInfo on the extracted folder once extraction succeeds.
 */
package com.valnevex.platform.ui.personal.personal_skin;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.personal.GetSkinListJson;
import com.valnevex.platform.bean.personal.UpdateUserInfoSkinJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PersonalSkinPresenter implements PersonalSkinContract.Presenter {
    private DataRepository mDataRepository;

    private PersonalSkinContract.View mPictureBookView;

    /**
     * Collects the disposable of every running chain so that all of them can be cut off together.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public PersonalSkinPresenter(DataRepository mDataRepository, PersonalSkinContract.View mPictureBookView) {
        this.mDataRepository = mDataRepository;
        this.mPictureBookView = mPictureBookView;
        mCompositeDisposable = new CompositeDisposable();
        // The presenter registers itself with the view, so building it is enough to connect the
        // two in both directions.
        mPictureBookView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes the current chains but leaves the container open, so requests made later
        // are still tracked.
        mCompositeDisposable.clear();
    }


    @Override
    public void getSkinList() {
        mPictureBookView.showLoadingDialog("");
        // login runs first and its result supplies the credentials; if login errors, the skin list
        // request is never sent.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<GetSkinListJson>>() {
            @Override
            public ObservableSource<GetSkinListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                // The map holds only strings, so userId is turned into text by concatenation; for
                // example 42 becomes "42".
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                return mDataRepository.getSkinList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GetSkinListJson>(mPictureBookView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the disposable lets unsubscribe drop this callback if the
                        // screen goes away before the reply arrives.
                        mCompositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(GetSkinListJson getSkinListJson) {
                        super.onNext(getSkinListJson);
                        mPictureBookView.onGetSkinList(getSkinListJson);

                    }
                });

    }

    @Override
    public void updateUserInfoSkin(int skinId) {
        mPictureBookView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<UpdateUserInfoSkinJson>>() {
            @Override
            public ObservableSource<UpdateUserInfoSkinJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                // skinId is sent as text, so 7 becomes "7", next to the same userId and ticket
                // that getSkinList sends.
                options.put("skinId", skinId + "");
                return mDataRepository.updateUserInfoSkin(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateUserInfoSkinJson>(mPictureBookView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(UpdateUserInfoSkinJson updateUserInfoSkinJson) {
                        super.onNext(updateUserInfoSkinJson);
                        mPictureBookView.onUpdateUserInfo(updateUserInfoSkinJson);

                    }
                });

    }

    @Override
    public void getFileInfo(String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The path read is filePath, a slash, then the result of ToMD5.md5 for "map.json";
                // for filePath "/skins/a" it is "/skins/a/" followed by that string. The text read
                // is emitted once and the stream then completes.
                emitter.onNext(FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("map.json"))));//取出读取到的字符串
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
                // The loading message shows as soon as the chain is subscribed, before the file is
                // read.
                mPictureBookView.showLoadingDialog("正在解析资源,请稍后...");
            }

            @Override
            public void onNext(String s) {
                // An empty or null string counts as a failure: the view is not called and only a
                // short toast appears.
                if (!TextUtils.isEmpty(s)) {
                    mPictureBookView.onFileInfoReady(filePath, s);
                } else {
                    Toast.makeText(MyApplication.application, "获取皮肤资源出错", Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed on both branches of the check above.
                mPictureBookView.dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A read failure only dismisses the dialog and logs the message; the view gets no
                // callback.
                mPictureBookView.dismissLoadingDialog();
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
                // Extraction runs on the io thread; if it throws, onError receives the exception
                // and onNext is skipped.
                FileUtil.getZIP(zipPath, filePath);
                // The target folder is emitted, not the archive, because onNext reads the index
                // file inside that folder.
                emitter.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
                mPictureBookView.showLoadingDialog("正在解析资源,请稍后...");
            }

            @Override
            public void onNext(String s) {
                // The archive is deleted only after a successful extraction; getFileInfo then
                // starts its own chain on the same folder.
                FileUtil.delete(new File(zipPath));
                getFileInfo(s);

            }

            @Override
            public void onError(Throwable e) {
                // On failure the archive stays in place and a toast asks the user to try again.
                Toast.makeText(MyApplication.application, "皮肤资源解压失败，请再次尝试", Toast.LENGTH_SHORT).show();
                mPictureBookView.dismissLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                mPictureBookView.dismissLoadingDialog();

            }
        });
    }

}
