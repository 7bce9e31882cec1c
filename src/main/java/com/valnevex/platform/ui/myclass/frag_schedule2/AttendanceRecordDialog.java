/*
 * Dialog that lists records in a RecyclerView, titled by the first record's date, in one of two
 * modes chosen by whether a room id was passed. With a room id it shows lesson attendance records
 * through AttendanceAdapter, and tapping one opens SignInActivity for that lesson and closes the
 * dialog. Without a room id it shows check-in records through CheckInAdapter. A newInstance
 * factory packs the arguments and onCreate unpacks them. onCreateView and setTitleTip then read
 * the list again, and both rely on mRoomId to select the same list that onCreate loaded.
 */
package com.valnevex.platform.ui.myclass.frag_schedule2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.AttendanceListJson;
import com.valnevex.platform.bean.myclass_json.CalendarInfoJson;
import com.valnevex.platform.ui.myclass.Util;
import com.valnevex.platform.ui.myclass.frag_checkin.CheckInAdapter;
import com.valnevex.platform.ui.myclass_teacher_sign.SignInActivity;
import com.valnevex.platform.utils.mycalendar.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.列出所有的签到记录
 * 2.可点击进入修改信息页面
 */
public class AttendanceRecordDialog extends DialogFragment implements AttendanceAdapter.AttendanceClickListener {

    /**
     * Non-empty only when the dialog was built by the attendance factory; its emptiness is the
     * mode switch checked in onCreate, onCreateView and setTitleTip.
     */
    private String mRoomId;
    /**
     * Bundle keys for the two record lists; each factory sets only one of them.
     */
    public static String ATTENDANCE_RECORDS = "ATTENDANCE_RECORDS";
    public static String CHECKIN_RECORDS = "CHECKIN_RECORDS";
    private List<AttendanceListJson.LessonListBean> mAttendanceRecords;

    private List<CalendarInfoJson.RecordsBean> mCheckInRecords;

    TextView tvAttendanceTip;
    RecyclerView rvAttendances;

    /**
     * Attendance mode: because of the cast, the caller must pass an ArrayList of Parcelable
     * elements, which is stored in the arguments together with the room id.
     */
    public static AttendanceRecordDialog newInstance(List<AttendanceListJson.LessonListBean> attendanceRecords, String roomId){
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        bundle.putParcelableArrayList(ATTENDANCE_RECORDS, (ArrayList<? extends Parcelable>) attendanceRecords);

        AttendanceRecordDialog dialog = new AttendanceRecordDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Check-in mode: no room id is stored, so getString returns null in onCreate and the dialog
     * takes the check-in branch everywhere.
     */
    public static AttendanceRecordDialog newInstance(List<CalendarInfoJson.RecordsBean> recordsBeans){
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(CHECKIN_RECORDS, (ArrayList<? extends Parcelable>) recordsBeans);

        AttendanceRecordDialog dialog = new AttendanceRecordDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Reads the arguments that both factories set. A null or empty mRoomId selects the check-in
     * list; otherwise the attendance list is loaded and the other list stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomId = getArguments().getString("roomId");

        if(!TextUtils.isEmpty(mRoomId)){
            mAttendanceRecords = getArguments().getParcelableArrayList(ATTENDANCE_RECORDS);
        }else {
            mCheckInRecords = getArguments().getParcelableArrayList(CHECKIN_RECORDS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Color 0 is fully transparent, so the window's default background is replaced and only
        // the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        //inflate
        View rootView = inflater.inflate(R.layout.attendance_dialog,container,false);

        tvAttendanceTip = (TextView) rootView.findViewById(R.id.tv_attendance_tip);

        // Must run after tvAttendanceTip has been found, because setTitleTip writes into it.
        setTitleTip();

        rvAttendances = (RecyclerView) rootView.findViewById(R.id.rv_attendances);
        rvAttendances.setLayoutManager(new LinearLayoutManager(getContext()));

        // Uses the same mode test as onCreate, so the adapter receives the list that was actually
        // unpacked; only the attendance adapter gets this dialog as its click listener.
        if(TextUtils.isEmpty(mRoomId)){
            CheckInAdapter checkInAdapter = new CheckInAdapter(mCheckInRecords,getContext());
            rvAttendances.setAdapter(checkInAdapter);
        }else {
            AttendanceAdapter attendanceAdapter = new AttendanceAdapter(getContext(),mAttendanceRecords);
            attendanceAdapter.setAttendanceClickListener(this);
            rvAttendances.setAdapter(attendanceAdapter);
        }

        return rootView;
    }

    //标题
    private void setTitleTip() {
        // The date comes from the first record, so the chosen list must hold at least one entry or
        // get(0) throws.
        String lessonDate = null;
        int recordsSize = 0;
        if(TextUtils.isEmpty(mRoomId)){
            lessonDate = mCheckInRecords.get(0).getLessonDate();
            recordsSize = mCheckInRecords.size();
        }else {
            lessonDate = mAttendanceRecords.get(0).getLessonDate();
            recordsSize = mAttendanceRecords.size();
        }

        String weak = getString(R.string.totally);
        int weekOfDate = CalendarUtil.getWeekOfDate(lessonDate);
        // The length of the totally string decides the weekday language. More than four characters
        // picks English weekday names, otherwise Chinese ones; both are looked up from the weekday
        // number of lessonDate.
        if(weak.length() > 4){
            weak = Util.getWeekEnglish(weekOfDate);
        }else{
            weak = Util.getWeekChinese(weekOfDate);
        }

        // Builds text of the form "weekday. date  totally N records", where N is the full size of
        // the list.
        tvAttendanceTip.setText(weak + ". "
                +lessonDate+"  "
                +getString(R.string.totally) + " "
                +recordsSize
                +getString(R.string.records));
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     *      AttendanceClickListener接口回调
     */
    @Override
    public void onAttendanceClick(int lessonId,boolean editable) {
        // Passes the lesson id as a string together with the room id and the edit flag, then
        // dismisses the dialog so it is gone when the user comes back.
        Context context = getContext();
        startActivity(SignInActivity.getStartIntent(context,mRoomId,lessonId + "",editable));
        this.dismiss();
    }

}
