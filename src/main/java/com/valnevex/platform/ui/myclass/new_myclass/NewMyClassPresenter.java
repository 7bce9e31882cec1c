/*
 * Fetches class-room data for the NewMyClass view. Every request method first calls
 * DataRepository.login. Inside flatMap it then builds a fresh parameter map from the returned
 * userId and ticket plus its own arguments, calls one repository endpoint, and passes the reply to
 * a single View callback. The work runs on the io scheduler and the results arrive on the Android
 * main thread. Every subscription is added to one CompositeDisposable, so unsubscribe cancels all
 * requests still running.
 */
package com.valnevex.platform.ui.myclass.new_myclass;

import android.text.TextUtils;
import android.util.Log;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;
import com.valnevex.platform.bean.myclass_json.CourseListJson;
import com.valnevex.platform.bean.myclass_json.RoomActionListJson;
import com.valnevex.platform.bean.myclass_json.RoomAssessmentListJson;
import com.valnevex.platform.bean.myclass_json.RoomInfoJson;
import com.valnevex.platform.bean.myclass_json.RoomListJson;
import com.valnevex.platform.bean.myclass_json.RoomWorkListJson;
import com.valnevex.platform.bean.myclass_json.WhiteboardListJson;
import com.valnevex.platform.data.DataRepository;
import com.valnevex.platform.utils.SPHelper;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NewMyClassPresenter implements NewMyClassContract.Presenter {
    /**
     * Receives the results, and is also passed to each BaseObserver.
     */
    NewMyClassContract.View mView;
    DataRepository mDataRepository;
    /**
     * Collects the Disposable of every request as it starts, so that unsubscribe can cancel them
     * all together.
     */
    CompositeDisposable compositeDisposable;


    @Inject
    public NewMyClassPresenter(NewMyClassContract.View mView, DataRepository mDataRepository) {
        this.mView = mView;
        this.mDataRepository = mDataRepository;
        // Created before setPresenter, so it already exists if the view starts a request from
        // inside that call.
        compositeDisposable = new CompositeDisposable();
        // Hands out this before the constructor returns; both fields are already set by this
        // point.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        // clear disposes every tracked request but leaves the container usable, so later get calls
        // can still add to it. dispose would instead make every later add dispose its request at
        // once.
        compositeDisposable.clear();
    }

    // Request parameters without the login ticket, for logging
    private String optionsForLog(Map<String, String> options) {
        // Copies the map first, so removing the ticket never changes the map that is about to be
        // sent. For example, {userId=7, ticket=t, roomId=3} is logged as userId and roomId only,
        // in HashMap iteration order.
        Map<String, String> copy = new HashMap<>(options);
        copy.remove("ticket");
        return copy.toString();
    }

    @Override
    public void getRoomList() {
        // login emits the LoginJson whose userId and ticket go with the request. If login fails,
        // apply is never called and the error goes straight to the BaseObserver.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<RoomListJson>>() {
            @Override
            public ObservableSource<RoomListJson> apply(LoginJson loginJson) throws Exception {
                // A new map per request holds no keys from an earlier request, such as roomId or
                // lang. Each request then carries only its own parameters.
                Map<String, String> options = new HashMap<>();
                // Concatenating with "" produces the same text as String.valueOf, which the later
                // methods use.
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                Log.d("TAG", "getRoomList: --->" + optionsForLog(options));
                // The repository Observable takes the place of the login emission, so its reply is
                // what reaches onNext.
                return mDataRepository.getRoomList(options);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<RoomListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracked at subscription time, so unsubscribe can cancel the request even
                        // before any reply arrives.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RoomListJson roomListJson) {
                        // BaseObserver's onNext runs before the view callback.
                        super.onNext(roomListJson);
                        mView.onsetRoomListJson(roomListJson);
                    }
                });
    }

    @Override
    public void getRoomEventList(String roomId, int page) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<RoomActionListJson>>() {
            @Override
            public ObservableSource<RoomActionListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                options.put("roomId", roomId);
                // page becomes decimal text, so 2 is sent as "2".
                options.put("page", String.valueOf(page));
                // Reads the stored language setting, passing "zh" as the default.
                String language = (String) SPHelper.get(MyApplication.application, "CONFIG_INFO", "LANGUAGE", "zh");
                // isEmpty guards against null before equals is called. Only an exact "en" adds
                // lang, so "zh", "EN" or an empty value send the request without a lang key.
                if (!TextUtils.isEmpty(language) && language.equals("en")) {
                    options.put("lang", "en");
                }
                Log.d("TAG", "获取班级动态列表: ---> apply" + optionsForLog(options));
                return mDataRepository.getRoomEventList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomActionListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RoomActionListJson roomActionListJson) {
                        super.onNext(roomActionListJson);
                        mView.onsetRoomEventListJson(roomActionListJson);
                    }
                });
    }

    @Override
    public void getRoomWorkList(String roomId, int page, int perPage) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<RoomWorkListJson>>() {
            @Override
            public ObservableSource<RoomWorkListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                options.put("roomId", roomId);
                options.put("page", String.valueOf(page));
                // perPage is converted like page and is not range-checked here, so 0 or a negative
                // value is sent unchanged.
                options.put("perPage", String.valueOf(perPage));
                return mDataRepository.getRoomWorkList(options);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<RoomWorkListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RoomWorkListJson workListJson) {
                        super.onNext(workListJson);
                        // The work-list reply goes to onsetHomeworkListJson.
                        mView.onsetHomeworkListJson(workListJson);
                    }
                });
    }

    @Override
    public void getWhiteBoardList() {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<WhiteboardListJson>>() {
            @Override
            public ObservableSource<WhiteboardListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", loginJson.userId + "");
                options.put("ticket", loginJson.ticket);
                // No room id is sent; this request carries only userId and ticket.
                return mDataRepository.getWhiteboardList(options);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<WhiteboardListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(WhiteboardListJson whiteboardListJson) {
                        super.onNext(whiteboardListJson);
                        mView.onsetWhiteBoardList(whiteboardListJson);
                    }
                });
    }

    @Override
    public void getRoomInfo(String roomId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<RoomInfoJson>>() {
            @Override
            public ObservableSource<RoomInfoJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                // String.valueOf gives the same text as the concatenation used in the earlier
                // methods.
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                // roomId is stored as given; HashMap accepts a null value, so a null roomId is put
                // into the map as null.
                options.put("roomId", roomId);
                return mDataRepository.getRoomInfo(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RoomInfoJson roomInfoJson) {
                        super.onNext(roomInfoJson);
                        mView.onsetRoomInfo(roomInfoJson);
                    }
                });
    }

    @Override
    public void getCourseList(String roomId) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<CourseListJson>>() {
            @Override
            public ObservableSource<CourseListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("roomId", roomId);
                // Same parameters as getRoomInfo; only the endpoint and the view callback differ.
                return mDataRepository.getCourseList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CourseListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CourseListJson courseListJson) {
                        super.onNext(courseListJson);
                        mView.onsetCourseList(courseListJson);
                    }
                });
    }

    @Override
    public void getCheckinRecordList(String year, String month) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<CalendarInfoJson>>() {
            @Override
            public ObservableSource<CalendarInfoJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                // year and month are sent unchanged, so their format is whatever the caller
                // passed.
                options.put("year", year);
                options.put("month", month);
                return mDataRepository.getCheckInRecordList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CalendarInfoJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CalendarInfoJson calendarInfoJson) {
                        super.onNext(calendarInfoJson);
                        // Check-in records reach the view as a CalendarInfoJson.
                        mView.onsetCalendarInfoJson(calendarInfoJson);
                    }
                });
    }

    @Override
    public void getRoomAssessmentList(String roomId, int page, int perPage) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<RoomAssessmentListJson>>() {
            @Override
            public ObservableSource<RoomAssessmentListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("roomId", roomId);
                options.put("page", String.valueOf(page));
                // page and perPage are converted as in getRoomWorkList, so page 1 and perPage 20
                // become "1" and "20".
                options.put("perPage", String.valueOf(perPage));
                return mDataRepository.getRoomAssessmentList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RoomAssessmentListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RoomAssessmentListJson roomAssessmentListJson) {
                        super.onNext(roomAssessmentListJson);
                        mView.onsetRoomAssessmentList(roomAssessmentListJson);
                    }
                });
    }

    @Override
    public void getRoomAttendanceList(String roomId, String startDate, String endDate) {
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<AttendanceListJson>>() {
            @Override
            public ObservableSource<AttendanceListJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("roomId", roomId);
                options.put("startDate", startDate);
                options.put("endDate", endDate);
                // The dates are logged along with roomId and userId; only the ticket is left out
                // of the log.
                Log.d("TAG", "获取[班级签到列表]: --->" + optionsForLog(options));
                return mDataRepository.getRoomAttendanceList(options);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AttendanceListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AttendanceListJson attendanceListJson) {
                        super.onNext(attendanceListJson);
                        mView.onsetRoomAttendanceList(attendanceListJson);
                    }
                });
    }
}
