/*
 * Drives the teacher sign-in screen by running one network operation per public method and handing
 * each result to the view. Every operation shows a loading dialog and logs in through the
 * repository first. It then chains the specific request with the userId and ticket from that
 * login. The work runs on the io scheduler and the result is delivered on the main thread to a
 * matching view callback. Every subscription is collected in one CompositeDisposable, so
 * unsubscribe can cancel whatever requests are still running.
 */
package com.valnevex.platform.ui.myclass_teacher_sign;

import android.text.TextUtils;
import android.util.Log;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.base.BaseObserver;
import com.valnevex.platform.bean.BaseResponse;
import com.valnevex.platform.bean.LoginJson;
import com.valnevex.platform.bean.myclass_json.AttendanceDetailJson;
import com.valnevex.platform.bean.myclass_json.SavedAttendanceJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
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

public class SignInPresenter implements SignInContract.Presenter {
    private DataRepository mDataRepository;
    private SignInContract.View mView;
    /**
     * Shared by all four request methods, which add their disposable in onSubscribe so that
     * unsubscribe can stop them together.
     */
    private CompositeDisposable mCompositeDisposable;

    @Inject
    public SignInPresenter(SignInContract.View view, DataRepository dataRepository) {
        mDataRepository = dataRepository;
        mView = view;
        this.mCompositeDisposable = new CompositeDisposable();
        // Registering last means the view only ever receives a presenter whose fields are already
        // set.
        mView.setPresenter(this);
    }


    /**
     * Does nothing; requests start only when the view calls one of the load, get, save or update
     * methods.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if (mCompositeDisposable != null) {
            // clear() disposes the held subscriptions but keeps the container usable, so requests
            // started after an unsubscribe are still tracked.
            mCompositeDisposable.clear();
        }

    }

    // Copy of the request options without the login ticket, for logging.
    private static Map<String, String> withoutTicket(Map<String, String> options) {
        // Copying leaves the caller's map, which is the one sent to the server, with its ticket
        // intact.
        Map<String, String> copy = new HashMap<>(options);
        copy.remove("ticket");
        return copy;
    }

    @Override
    public void loadStudentList(final String orginalRoomId) {
        // The room id saved in preferences takes precedence over the passed one.
        final String curRoomId = (String) SPHelper.get(MyApplication.application, "ROOM_INFO",
                "CUR_ROOM_ID", "");
        Log.d("TAG", "loadStudentList: ---> orignal:" + orginalRoomId + " , curr:" + curRoomId);
        // For example, if preferences hold "12" and the caller passes "7", then "12" is sent; an
        // empty or missing preference (default "") falls back to "7".
        final String roomId = TextUtils.isEmpty(curRoomId) ? orginalRoomId :curRoomId;
        // The dialog is shown before login, so it covers both the login and the chained request.
        mView.showLoadingDialog("");
        // Login runs on every call, and flatMap starts the student-list request only after login
        // emits, so that request always carries a current userId and ticket.
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<StudentListJson>>() {
            @Override
            public ObservableSource<StudentListJson> apply(LoginJson loginJson) throws Exception {
                // A new map for this request, so keys from another request, such as lessonId, are
                // not sent with this one.
                Map<String, String> options = new HashMap<>();
                // String concatenation gives the same text that String.valueOf gives in the other
                // requests.
                options.put("userId", "" + loginJson.userId);
                options.put("ticket", loginJson.ticket);
                options.put("roomId", roomId);
                return mDataRepository.getStudentList(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StudentListJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Tracking the disposable lets unsubscribe cancel this request if the
                        // screen goes away before it finishes.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(StudentListJson listJson) {
                        // The base observer handles the response first, and only then does the
                        // view receive the list.
                        super.onNext(listJson);
                        mView.onsetStudentList(listJson);
                    }
                });
    }

    /**
     * Uses the same login-then-request chain as loadStudentList, but keys the request by lessonId
     * instead of roomId and sends the result to onsetAttendanceDetail.
     */
    @Override
    public void getRoomAttendanceDetail(final String lessonId) {
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<AttendanceDetailJson>>() {
            @Override
            public ObservableSource<AttendanceDetailJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", lessonId);
                return mDataRepository.getRoomAttendanceDetail(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AttendanceDetailJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(AttendanceDetailJson attendanceDetailJson) {
                        super.onNext(attendanceDetailJson);
                        mView.onsetAttendanceDetail(attendanceDetailJson);
                    }
                });

    }

    /**
     * Creates a new attendance record for a room with every form field sent as a string;
     * lessonHours is sent as its float text, so 1.5f becomes "1.5".
     */
    @Override
    public void saveRoomAttendance(final String roomId, final String lessonDate, final String beginTime,
                                   final String endTime, final float lessonHours, final String lessonDescription,
                                   final String attendance) {
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<SavedAttendanceJson>>() {
            @Override
            public ObservableSource<SavedAttendanceJson> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("roomId", roomId);
                options.put("lessonDate", lessonDate);
                options.put("beginTime", beginTime);
                options.put("endTime", endTime);
                options.put("lessonHours", String.valueOf(lessonHours));
                options.put("lessonDescription", lessonDescription);
                options.put("attendance", attendance);
               // Logs the request without the ticket, while the map passed to the repository still
               // carries it.
               Log.d("TAG", "新建班级签到: --->" +withoutTicket(options).toString());
                return mDataRepository.saveRoomAttendance(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SavedAttendanceJson>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(SavedAttendanceJson savedAttendanceJson) {
                        super.onNext(savedAttendanceJson);
                        mView.onSavedAttendance(savedAttendanceJson);
                    }
                });
    }



    /**
     * Unlike saveRoomAttendance, this identifies the existing lesson by lessonId rather than by
     * room and returns a plain BaseResponse to onUpdatedRoomAttendance.
     */
    @Override
    public void updateRoomAttendance(final String modifyLessonId, final String lessonDate, final String beginTime, final String endTime, final float lessonHours, final String lessonDescription, final String attendance) {
        mView.showLoadingDialog("");
        mDataRepository.login().flatMap(new Function<LoginJson, ObservableSource<BaseResponse>>() {
            @Override
            public ObservableSource<BaseResponse> apply(LoginJson loginJson) throws Exception {
                Map<String, String> options = new HashMap<>();
                options.put("userId", String.valueOf(loginJson.userId));
                options.put("ticket", loginJson.ticket);
                options.put("lessonId", modifyLessonId);
                options.put("lessonDate", lessonDate);
                options.put("beginTime", beginTime);
                options.put("endTime", endTime);
                options.put("lessonHours", String.valueOf(lessonHours));
                options.put("lessonDescription", lessonDescription);
                options.put("attendance", attendance);
                Log.d("TAG",  "修改班级签到: --->" +withoutTicket(options).toString() );
                return mDataRepository.updateRoomAttendance(options);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>(mView) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse o) {
                        super.onNext(o);
                        mView.onUpdatedRoomAttendance(o);
                    }
                });
    }

}
