/*
 * Fetches parent-letter data and sends letters on behalf of the view. Each request method first
 * calls login(), then inside flatMap builds a string map holding that login's userId and ticket
 * plus its own ids, and calls the matching repository method. Work runs on the io scheduler, and
 * results are delivered on the main thread to a BaseObserver built with the view. Each success is
 * passed to exactly one view callback. Every subscription is added to compositeDisposable, so
 * unsubscribe cancels all requests in flight at once.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import android.util.Log;

import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.bean.parent_letter.BookLetterInfoJson;
import com.valnevex.platform.bean.parent_letter.BookLetterListJson;
import com.valnevex.platform.bean.parent_letter.RoomLetterInfoJson;
import com.valnevex.platform.bean.parent_letter.SentLetterJson;
import com.valnevex.platform.data.DataRepository;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RoomLetterPresenter implements RoomLetterContract.Presenter {
    /**
     * The view that receives results; the same object is also passed to every BaseObserver.
     */
    RoomLetterContract.View mView;
    DataRepository mDataRepository;
    /**
     * Holds every subscription this presenter starts; emptied by unsubscribe.
     */
    CompositeDisposable compositeDisposable;

    @Inject
    public RoomLetterPresenter(RoomLetterContract.View view, DataRepository dataRepository) {
        mView = view;
        mDataRepository = dataRepository;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        // clear, unlike dispose, leaves the container open, so requests started after unsubscribe
        // are still tracked instead of being cancelled at once.
        compositeDisposable.clear();
    }

    @Override
    public void getRoomLetterInfo(final int letterId) {
        // Login runs first so each request carries a current userId and ticket; if login fails,
        // flatMap never runs and the error goes straight to the observer.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<RoomLetterInfoJson>>() {
            @Override
            public ObservableSource<RoomLetterInfoJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                // All parameters travel as strings; for example userId 42 and letterId 7 become
                // "42" and "7" next to the ticket.
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("letterId", String.valueOf(letterId));
                return mDataRepository.getRoomLetterInfo(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomLetterInfoJson>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the disposable lets unsubscribe cancel this request if the view
                        // goes away before the response arrives.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RoomLetterInfoJson roomLetterInfoJson) {
                        // The base handling runs first, then the view receives the parsed room
                        // letter.
                        super.onNext(roomLetterInfoJson);
                        mView.onsetRoomLetterInfo(roomLetterInfoJson);
                    }
                });

    }

    @Override
    public void getBookLetterList(final int roomId) {
        // subscribeOn moves the whole chain, the login call included, onto the io scheduler.
        // observeOn switches delivery to the main thread, so the view callbacks may touch widgets.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<BookLetterListJson>>() {
                    @Override
                    public ObservableSource<BookLetterListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        // Unlike the letter requests, this list is keyed by roomId rather than
                        // letterId.
                        options.put("roomId", String.valueOf(roomId));
                        return mDataRepository.getBookLetterList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BookLetterListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookLetterListJson bookLetterListJson) {
                        super.onNext(bookLetterListJson);
                        mView.onsetBookLetterList(bookLetterListJson);
                    }
                });
    }

    @Override
    public void getBookLetterInfo(final int letterId) {
        // This is the same login-then-request chain as getRoomLetterInfo, but it yields
        // BookLetterInfoJson and reports through onsetBookLetterInfo.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<BookLetterInfoJson>>() {
                    @Override
                    public ObservableSource<BookLetterInfoJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("letterId", String.valueOf(letterId));
                        return mDataRepository.getBookLetterInfo(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BookLetterInfoJson>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookLetterInfoJson bookLetterInfoJson) {
                        super.onNext(bookLetterInfoJson);
                        mView.onsetBookLetterInfo(bookLetterInfoJson);
                    }
                });
    }

    @Override
    public void getStudentList(final int roomId) {
        // Loads the students of one room by roomId and reports them through onsetStudentList.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<StudentListJson>>() {
                    @Override
                    public ObservableSource<StudentListJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        // Concatenating with an empty string gives the same text as String.valueOf
                        // in the other methods; 42 becomes "42".
                        options.put("userId", loginJson.userId + "");
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", String.valueOf(roomId));
                        return mDataRepository.getStudentList(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentListJson>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentListJson studentListJson) {
                        super.onNext(studentListJson);
                        mView.onsetStudentList(studentListJson);
                    }
                });
    }

    @Override
    public void sendRoomLetter(final int roomId, final int letterId, final String letterTitle, final String extraContent, final String studentList) {
        // Sends one letter to a room. The title, the extra text and the student list are passed
        // through exactly as given, one string each. HashMap accepts null values, so a null
        // extraContent or studentList is stored as null.
        mDataRepository.login()
                .flatMap(new Function<LoginJson, ObservableSource<SentLetterJson>>() {
                    @Override
                    public ObservableSource<SentLetterJson> apply(LoginJson loginJson) throws Exception {
                        Map<String, String> options = new HashMap<>();
                        options.put("userId", String.valueOf(loginJson.userId));
                        options.put("ticket", loginJson.ticket);
                        options.put("roomId", String.valueOf(roomId));
                        options.put("letterId", String.valueOf(letterId));
                        options.put("letterTitle", letterTitle);
                        options.put("extraContent", extraContent);
                        options.put("studentList", studentList);
                        // the login ticket is kept out of the log
                        Log.d("TAG", "apply: ---> 发送家长信：roomId=" + roomId + ", letterId=" + letterId);
                        return mDataRepository.sendRoomLetter(options);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SentLetterJson>(mView) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SentLetterJson sentLetterJson) {
                        super.onNext(sentLetterJson);
                        // The server's reply to the send goes to onSentRoomLetter only after the
                        // base handling has run.
                        mView.onSentRoomLetter(sentLetterJson);
                    }
                });
    }
}
