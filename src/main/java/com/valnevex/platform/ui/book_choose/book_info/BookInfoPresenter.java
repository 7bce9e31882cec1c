/*
 * Presenter for the book-info screen. It runs network calls and file work on the io scheduler and
 * delivers results to the view on the main thread. Four server calls (getBookInfo, activate,
 * setCurrentBook, isBookAuthorizeScope) each log in through DataRepository first, then build their
 * request from the returned userId and ticket plus the book id. uncompressedZIP unpacks an
 * archive, deletes it and then calls getFileInfo, which reads a map file from the unpacked folder
 * and passes its text to the view. Every subscription goes into one CompositeDisposable that
 * unsubscribe clears, so results arriving after teardown are dropped.
 */
package com.valnevex.platform.ui.book_choose.book_info;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.BookInfoJson;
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

public class BookInfoPresenter implements BookInfoContract.Presenter {
    private BookInfoContract.View mView;
    private DataRepository mDataRepository;
    /**
     * Shared by all six request methods below. Each subscription is added in its onSubscribe.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public BookInfoPresenter(BookInfoContract.View mView, DataRepository dataRepository) {
        this.mView = mView;
        mDataRepository = dataRepository;
        compositeDisposable = new CompositeDisposable();
        // The presenter registers itself on the view during construction, so the view has its
        // presenter as soon as injection creates this object.
        mView.setPresenter(this);
    }

    /**
     * Nothing is loaded here; the view must call the request methods itself.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear disposes every pending request but leaves the container usable, so new requests
        // can still be started after unsubscribe.
        compositeDisposable.clear();
    }

    @Override
    public void getBookInfo(int bookId) {
        // Login runs first and its result feeds the book request. If login fails, the request is
        // never sent and the error reaches BaseObserver's onError, because only onSubscribe and
        // onNext are overridden below. Both steps run on the io scheduler, and results are
        // observed on the main thread.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<BookInfoJson>>() {
                    @Override
                    public ObservableSource<BookInfoJson> apply(LoginJson loginJson) throws Exception {
                        // Each request fills its own map, so an activationCode from activate()
                        // is never also sent with getBookInfo.
                        Map<String, String> options = new HashMap<>();
                        // All values are sent as strings. For example, userId 42 and bookId 7
                        // become "42" and "7"; the ticket is passed as returned by login.
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", String.valueOf(bookId));
                        return mDataRepository.getBookInfo(options);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BookInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // super runs first so BaseObserver also sees the subscription. The
                        // disposable is then added to the composite so unsubscribe can cancel a
                        // request still waiting on the network.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(BookInfoJson bookInfoJson) {
                        super.onNext(bookInfoJson);
                        // The parsed book info goes to the view unchanged, after BaseObserver's
                        // own onNext handling.
                        mView.onsetBookInfo(bookInfoJson);
                    }
                });
    }

    @Override
    public void activate(int bookId, String activationCode) {
        // Same login-then-request chain as getBookInfo, with the activation code added to the
        // parameters. The code is put into the map as given; a HashMap accepts null, so a null
        // code is not rejected here.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("activationCode", activationCode);
                        options.put("bookId", String.valueOf(bookId));
                        return mDataRepository.activate(options);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        // The view receives the status object as is and decides how to react to
                        // it.
                        mView.onsetActivation(statusJson);
                    }

                });
    }

    @Override
    public void setCurrentBook(int bookId) {
        // Same chain again, calling the repository's setCurrentBook with the user's ticket and the
        // book id. The status is forwarded to onsetCurrentBook.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", String.valueOf(bookId));
                        return mDataRepository.setCurrentBook(options);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.onsetCurrentBook(statusJson);
                    }
                });
    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        // getZIP runs on the io scheduler. If it throws, create routes the exception to onError,
        // so onNext does not run and neither the zip deletion nor getFileInfo happens.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                emitter.onNext(filePath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                // onSubscribe is called on the subscribing thread before the background work
                // starts, so the loading dialog appears immediately.
                mView.showLoadingDialog("正在解析资源,请稍后...");
            }

            @Override
            public void onNext(String s) {
                FileUtil.delete(new File(zipPath));   //解析完之后删除zip包
                // Hands the unpacked folder to getFileInfo, which shows its own loading dialog and
                // starts a second background task.
                getFileInfo(s);
            }

            @Override
            public void onError(Throwable e) {
                // The toast uses the application context rather than the view. The dialog is
                // closed and the zip file is left in place.
                Toast.makeText(MyApplication.application, "皮肤资源解压失败，请再次尝试", Toast.LENGTH_SHORT).show();
                mView.dismissLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getFileInfo(final String filePath) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The map file inside the folder is named by the MD5 text of "map.json" from
                // ToMD5. The path is therefore filePath, a slash, then that hash.
                String fileInfo = FileUtil.getFileInfo(new File(filePath + "/" + ToMD5.md5("map.json")));
                // If FileUtil.getFileInfo throws, or returns null, RxJava 2 delivers onError
                // instead of onNext, since a null value is not allowed through the emitter.
                emitter.onNext(fileInfo);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                mView.showLoadingDialog("正在解析资源,请稍后...");
            }

            @Override
            public void onNext(String s) {
                // Empty text shows an error toast instead of calling the view. A null result never
                // reaches this point.
                if (!TextUtils.isEmpty(s)) {
                    mView.onFileInfoReady(filePath, s);
                } else {
                    Toast.makeText(MyApplication.application, "获取皮肤资源出错", Toast.LENGTH_SHORT).show();
                }
                // The dialog is closed in both branches.
                mView.dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // On error the dialog is closed and the failure is only logged; the view is not
                // told.
                mView.dismissLoadingDialog();
                Log.d("TAG", "获取皮肤资源 -> onError: --->" + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                // Only logs; the dialog has already been closed in onNext.
                Log.d("TAG", "---> onComplete:");
            }
        });
    }

    @Override
    public void isBookAuthorizeScope(int bookId) {
        // Same login-then-request chain, calling the repository's isBookAuthorizeScope with the
        // book id. The status is forwarded to onisBookAuthorizeScope.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", String.valueOf(bookId));
                        return mDataRepository.isBookAuthorizeScope(options);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(StatusJson statusJson) {
                        super.onNext(statusJson);
                        mView.onisBookAuthorizeScope(statusJson);
                    }
                });
    }


}
