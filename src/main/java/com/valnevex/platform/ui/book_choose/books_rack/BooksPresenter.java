/*
 * Drives the book-rack screen. Each server call first runs mDataRepository.login() and passes the
 * returned userId and ticket into the real request. The work runs on the io scheduler and results
 * reach the view on the Android main thread. A successful activate() chains into setCurrentBook(),
 * whose response triggers getBookInfo(), which finally hands the book info, its id and the
 * set-current status to the view. Unpacking an archive chains the same way into getFileInfo(),
 * which reads a map file from the unpacked folder. Every subscription goes into one
 * CompositeDisposable, so unsubscribe() cancels all pending work at once.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.ActivateStatusBean;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.books.BookInfoJson;
import com.valnevex.platform.bean.books.BookListJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.ui.book_choose.ActivationFailurePromptDialog;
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

/**
 * Presenter side of BooksContract; it caches no data and holds only the repository, the view and
 * the disposables.
 */
public class BooksPresenter implements BooksContract.Presenter {

    private DataRepository mDataRepository;
    private BooksContract.View mView;
    /**
     * Collects the subscriptions made below; clear() in unsubscribe() disposes them but leaves the
     * container usable, so requests can be started again afterwards.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    public BooksPresenter(DataRepository dataRepository, BooksContract.View view) {
        this.mDataRepository = dataRepository;
        this.mView = view;
        compositeDisposable = new CompositeDisposable();
        // Hands this presenter to the view, so constructing the presenter is enough to connect the
        // two.
        view.setPresenter(this);
    }

    /**
     * Nothing starts here; each request is triggered by its own method.
     */
    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        compositeDisposable.clear();
    }

    @Override
    public void getBookList() {
        // Logs in on every call; the userId and ticket from that login authenticate the book-list
        // request that flatMap builds.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<BookListJson>>() {
                    @Override
                    public ObservableSource<BookListJson> apply(LoginJson loginJson) throws Exception {
                        // A fresh map, so keys of another request are not sent with this one.
                        // Examples are activationCode from activate() or bookId from
                        // setCurrentBook().
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        return mDataRepository.getBookList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BookListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so unsubscribe() can cancel the request if the screen goes away
                        // while it is still running.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookListJson response) {
                        super.onNext(response);
                        mView.onsetBookList(response);
                    }
                });

    }

    @Override
    public void activate(final String activationCode) {
        // Same login-then-request chain as getBookList(), but the request carries the activation
        // code and an empty bookId.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<ActivateStatusBean>>() {
                    @Override
                    public ObservableSource<ActivateStatusBean> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("activationCode", activationCode);
                        options.put("bookId", "");
                        return mDataRepository.activateAdd(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActivateStatusBean>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ActivateStatusBean response) {
                        super.onNext(response);
                        // The view receives every activation response, whatever its status; only a
                        // status of exactly "Success" continues further.
                        mView.onsetActivation(response);
                        String msg = "";
                        if (response.getStatus().equals("Success")) {
                            msg = MyApplication.application.getResources().getString(R.string.activated);
                            // Marks the activated book as current, which in turn loads its info
                            // through getBookInfo().
                            setCurrentBook(response.getBookId());
                            Toast.makeText(MyApplication.application, msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Maps a server error code to a localized message, e.g. "ActivationCode_Used" returns the
     * activationCode_used resource text. Codes not listed return an empty message. For
     * "ActivationCode_Not_Set_Location" it shows a dialog on the given activity instead, and the
     * returned message is also empty.
     */
    public static String bookActivationErrorCode(String errorCode, FragmentActivity fragment) {
        String msg = "";
        switch (errorCode) {
            case "ActivationCode_NotFound":
                msg = MyApplication.application.getResources().getString(R.string.activationCode_notFound);
                break;
            case "ActivationCode_Used":
                msg = MyApplication.application.getResources().getString(R.string.activationCode_used);
                break;
            case "ActivationCode_Expired":
                msg = MyApplication.application.getResources().getString(R.string.activationCode_expired);
                break;
            case "User_Mismatch":
                msg = MyApplication.application.getResources().getString(R.string.user_mismatch);
                break;
            case "Book_Unspecified":
                msg = MyApplication.application.getResources().getString(R.string.book_unspecified);
                break;
            case "Book_NotMatch":
                msg = MyApplication.application.getResources().getString(R.string.book_notMatch);
                break;
            // Matches the literal text "Unknown Error", space included, unlike the underscore
            // style of the other codes.
            case "Unknown Error":
                msg = MyApplication.application.getResources().getString(R.string.unknown_error);
                break;
            case "Book_In_Active_State":
                msg = MyApplication.application.getResources().getString(R.string.book_in_active_state);
                break;
            case "ActivationCode_Out_Of_Authorization":
                msg = MyApplication.application.getResources().getString(R.string.activation_code_out_of_authorization);
                break;
            case "ActivationCode_Frozen":
                msg = MyApplication.application.getResources().getString(R.string.activationCode_frozen);
                break;
            case "ActivationCode_Not_Set_Location":
                ActivationFailurePromptDialog promptDialog = ActivationFailurePromptDialog.newInstance();
                // Not cancelable, so back or an outside tap cannot close the dialog; the user must
                // act on the dialog itself.
                promptDialog.setCancelable(false);
                promptDialog.show(fragment.getSupportFragmentManager(), "ActivationFailurePromptDialog");
                break;
        }
        return msg;
    }

    @Override
    public void uncompressedZIP(final String zipPath, final String filePath) {
        // Unpacks zipPath into filePath off the main thread, then deletes the archive and passes
        // the folder to getFileInfo().
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUtil.getZIP(zipPath, filePath);
                // Emits the folder only after getZIP returns; if it throws, Observable.create
                // routes the exception to onError and nothing is emitted.
                emitter.onNext(filePath);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        // Shown while unpacking; getFileInfo() shows the loading dialog again for
                        // the reading step.
                        mView.showLoadingDialog("正在解析资源,请稍后...");
                    }

                    @Override
                    public void onNext(String filePath) {
                        // The archive is deleted only after a successful unpack, so a failed one
                        // leaves the zip in place for another attempt.
                        FileUtil.delete(new File(zipPath));
                        getFileInfo(filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user gets a toast, the dialog closes and the archive
                        // stays on disk.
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
                // The map file is stored under the name ToMD5.md5 returns for "map.json", so it is
                // found by hashing that name, not by the plain name.
                File file = new File(filePath + "/" + ToMD5.md5("map.json"));
                String fileInfo = FileUtil.getFileInfo(file);
                emitter.onNext(fileInfo);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        mView.showLoadingDialog("正在解析资源,请稍后...");
                    }

                    @Override
                    public void onNext(String fileInfo) {
                        // Null or empty content counts as a failure: the view is not called and a
                        // toast is shown instead.
                        if (!TextUtils.isEmpty(fileInfo)) {
                            mView.onFileInfoReady(filePath, fileInfo);
                        } else {
                            Toast.makeText(MyApplication.application, "获取皮肤资源出错", Toast.LENGTH_SHORT).show();
                        }
                        // Closes the dialog in both branches, after the view has been given the
                        // data or the toast shown.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A read error closes the dialog and is only logged; the view is not told.
                        mView.dismissLoadingDialog();
                        Log.d("TAG", "获取皮肤资源 -> onError: --->" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.d("TAG", "---> onComplete:");
                    }
                });
    }

    /**
     * Tells the server which book is current, then fetches that book's info; the status response
     * is carried along so the view gets both together.
     */
    public void setCurrentBook(final String bookId) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StatusJson>>() {
                    @Override
                    public ObservableSource<StatusJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("bookId", bookId);
                        return mDataRepository.setCurrentBook(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StatusJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StatusJson response) {
                        super.onNext(response);
                        // Passes the status on instead of calling the view here, so the view is
                        // updated once, after the book info arrives.
                        getBookInfo(bookId, response);
                    }

                });
    }

    public void getBookInfo(final String bookId, final StatusJson statusJson) {
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<BookInfoJson>>() {
                    @Override
                    public ObservableSource<BookInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // String.valueOf turns a null bookId into the text "null" rather than
                        // throwing.
                        options.put("bookId", String.valueOf(bookId));
                        return mDataRepository.getBookInfo(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BookInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookInfoJson response) {
                        super.onNext(response);
                        // Last step of the activation chain: the view gets the book info, the book
                        // id and the status returned by setCurrentBook().
                        mView.onsetCurrentBook(response, bookId, statusJson);
                    }

                });
    }
}
