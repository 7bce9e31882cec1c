/*
 * Drives the main screen: each public method starts one RxJava chain that does its work on the io
 * scheduler and hands the result to the MainContract.View on the Android main thread. Most server
 * calls first get a LoginJson from DataRepository.login() and pass its userId and ticket as
 * request parameters. The version check and the APK download skip that login step. Skin resources
 * take two steps: uncompressedZIP extracts an archive and then calls getFileInfo, which reads the
 * description file from the extracted folder. Every subscription goes into one
 * CompositeDisposable, which unsubscribe clears.
 */
package com.valnevex.platform.ui.main;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.mylibrary2.Okhttp;
import com.valnevex.platform.AppConfigSp;
import com.valnevex.platform.Constant;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.BaseInfoJson;
import com.valnevex.platform.bean.GetNoticeListJson;
import com.valnevex.platform.bean.LiveOnlineLesson;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.UpgradeInfoJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.data.DownloadRepository;
import com.valnevex.platform.data.remote.DownloadDataSource;
import com.valnevex.platform.utils.FileUtil;
import com.valnevex.platform.utils.ToMD5;
import com.valnevex.platform.utils.VersionUtil;
import com.valnevex.platform.utils.downloadUtils.DownloadProgressListener;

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
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class MainPresenter implements MainContract.Presenter {

    private DataRepository mDataRepository;
    private MainContract.View mMainView;
    /**
     * Holds the Disposable of every chain this presenter starts, so unsubscribe can cancel all
     * pending requests, downloads and file work in one call.
     */
    private CompositeDisposable mCompositeDisposable;
    private Map<String, String> options = new HashMap<>();
    private boolean isFirst = false;
    private boolean needLogin;


    @Inject
    public MainPresenter(DataRepository dataRepository, MainContract.View mainView) {
        this.mDataRepository = dataRepository;
        this.mMainView = mainView;

        mCompositeDisposable = new CompositeDisposable();
        // Registers this presenter with the view, so the view holds a reference back to it as soon
        // as construction finishes.
        mainView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // Only the base info request starts when the view subscribes. The other requests wait for
        // explicit calls from the view.
        getBaseInfo();
    }

    @Override
    public void getBaseInfo() {
        // Login runs first and its result feeds the base info request through flatMap, so the base
        // info call never starts before a LoginJson arrives.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<BaseInfoJson>>() {
                    @Override
                    public ObservableSource<BaseInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>(); // one map per request: these requests run at the same time
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        // Also writes the user id into the shared static Constant.Api.userId, so
                        // other code that reads that field sees the id from the latest login made
                        // here.
                        Constant.Api.userId = loginJson.userId + "";
                        return mDataRepository.getBaseInfo(options);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<BaseInfoJson>(mMainView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the Disposable here lets unsubscribe cancel this request if the
                        // screen goes away before it finishes; the other chains do the same.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseInfoJson baseInfoJson) {
                        super.onNext(baseInfoJson);
                        // Runs for every base info result, whatever its status, before the status
                        // check.
                        Okhttp.toLearnOKhttp();
                        // Only a status equal to "Success" reaches the view. Any other status,
                        // including null, is dropped without a callback, because equals is called
                        // on the literal.
                        if ("Success".equals(baseInfoJson.getStatus())) {
                            mMainView.setIndexInfo(baseInfoJson);
                        }

                    }
                });
    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked subscription but keeps the container usable, so later calls
        // can still add new chains.
        mCompositeDisposable.clear();
    }

    /**
     * 获取版本更新信息
     */
    @Override
    public void getVersionInfo() {
        // Emits a single item only to start the chain; the flatMap ignores its value and turns it
        // into the upgrade info request.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext("Hello");
            }
        }).flatMap(new Function<String, ObservableSource<UpgradeInfoJson>>() {
            @Override
            public ObservableSource<UpgradeInfoJson> apply(String s) throws Exception {
                Map<String, String> options = new HashMap<>(); // one map per request: these requests run at the same time
                // The request carries only the type value from VersionUtil, with no user id or
                // ticket.
                options.put("type", VersionUtil.getTypeOrPlatform());
                Log.d("TAG", "ver:apply --->" + options.toString());
                return mDataRepository.getUpgradeInfo(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpgradeInfoJson>(mMainView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UpgradeInfoJson upgradeInfoJson) {
                        super.onNext(upgradeInfoJson);
                        // The upgrade info reaches the view without a status check, unlike
                        // getBaseInfo.
                        mMainView.onsetUpgradeInfo(upgradeInfoJson);
                    }
                });
    }

    @Override
    public void downloadAPK(String url, String perfectName, Handler handler) {
        final String apkName = perfectName;
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Turns byte counts into a whole percentage. For example, 512 of 2048 bytes gives
                // 512 * 100 / 2048 = 25. Multiplying in long before dividing keeps the result from
                // truncating to 0 early.
                int progress = (int) (bytesRead * 100 / contentLength);
                mMainView.showDownloadProgress(progress);
            }
        };
        // Each call builds its own DownloadRepository with the listener created above, so this
        // download reports progress through that listener.
        DownloadRepository downloadRepository = new DownloadRepository(DownloadDataSource.DownloadCreator.
                newBigVersion(listener, com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")));

        //安装路径
        final String savePath = "/storage/emulated/0/Android/data/com.valnevex.platform/files/valnevex/apk/";
        // Built from the same directory and file name that the save step uses, so the file opened
        // in onNext is the one just written.
        final String downloadPath = savePath + perfectName;
        downloadRepository.downloadApk(url)
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The file is written before the item continues downstream, so
                        // installation starts only after saveFile2 returns. If saveFile2 throws,
                        // the chain ends in onError and onNext is not called.
                        FileUtil.saveFile2(responseBody, savePath, apkName, MyApplication.application, handler);              //保存
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(mMainView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        File appFile = new File(downloadPath);
                        mMainView.installApk(appFile);
                    }
                });
    }

    /**
     * 获取是否有在线课程标志位
     */
    @Override
    public void getOnlineLesson() {
        // Same login-then-request shape as getBaseInfo, here asking about a live online lesson;
        // only a "Success" status is passed to the view.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<LiveOnlineLesson>>() {
                    @Override
                    public ObservableSource<LiveOnlineLesson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>(); // one map per request: these requests run at the same time
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.getIsExitLessson(options);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<LiveOnlineLesson>(mMainView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LiveOnlineLesson liveOnlineLesson) {
                        super.onNext(liveOnlineLesson);
                        if ("Success".equals(liveOnlineLesson.getStatus())) {
                            mMainView.onsetOnlineLessonInfo(liveOnlineLesson);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 读取解压目录中的资源描述文件
     */
    @Override
    public void getFileInfo(final String filePath) {
        // Reads the description file on io and passes its text to the view together with the
        // folder it came from.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The description file's name is the MD5 string that ToMD5 returns for "map.json",
                // resolved inside the given folder.
                String jsonPath = filePath + "/" + ToMD5.md5("map.json");
                File jsonFile = new File(jsonPath);
                String json = FileUtil.getFileInfo(jsonFile);
                e.onNext(json);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                        // The loading dialog appears at subscription and is dismissed in onNext or
                        // onError, whichever ends the work.
                        mMainView.showLoadingDialog("正在解析资源,请稍后...");
                    }

                    @Override
                    public void onNext(String json) {
                        // TextUtils.isEmpty treats both null and an empty string as missing, so
                        // either case shows the error toast instead of calling the view.
                        if (!TextUtils.isEmpty(json)) {
                            mMainView.onFileInfoReady(filePath, json);
                        } else {
                            Toast.makeText(MyApplication.application, "获取皮肤资源出错", Toast.LENGTH_SHORT).show();
                        }
                        mMainView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMainView.dismissLoadingDialog();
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
        // Extracts the archive on io and, once that succeeds, hands the target folder to
        // getFileInfo.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // An exception thrown during extraction goes to onError, so filePath is emitted
                // only after getZIP returns.
                FileUtil.getZIP(zipPath, filePath);
                e.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                        mMainView.showLoadingDialog("正在解析资源,请稍后...");
                    }

                    @Override
                    public void onNext(String aString) {
                        // The archive is deleted only after a successful extraction, so a failed
                        // attempt leaves it in place for a retry. getFileInfo then shows its own
                        // loading dialog while it reads.
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(aString);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyApplication.application, "皮肤资源解压失败，请再次尝试", Toast.LENGTH_SHORT).show();
                        mMainView.dismissLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        mMainView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * 判断当前教材是否在授权范围
     */
    @Override
    public void isBookAuthorizeScope(final int bookId) {
        // Same login-first pattern with the book id added as a parameter. The StatusJson is passed
        // on without a status check, leaving the decision to the view.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>(); // one map per request: these requests run at the same time
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", String.valueOf(bookId));
                        return mDataRepository.isBookAuthorizeScope(options);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mMainView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mMainView.onisBookAuthorizeScope(statusJson);
                    }
                });
    }

    /**
     * 获取首页公告
     */
    @Override
    public void getNoticeList() {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<GetNoticeListJson>>() {
                    @Override
                    public ObservableSource<GetNoticeListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>(); // one map per request: these requests run at the same time
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.getNoticeList(options);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<GetNoticeListJson>(mMainView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(GetNoticeListJson getNoticeListJson) {
                        super.onNext(getNoticeListJson);
                        mMainView.onGetNoticeList(getNoticeListJson);//返回成功，还是失败的状态码由View处理
                    }
                });
    }
}
