/*
 * Shows one room's details: the school name, the book title, the teacher names joined by commas,
 * and a two-column grid of students. For teachers it also shows a button that opens the
 * study-progress control screen for the room. newInstance stores the room id and teacher flag as
 * arguments, which onCreate reads back. Data is requested by posting a page-0 RequestTabsDataEvent
 * for the ROOM_INFO tab when the view is created while visible and whenever the fragment is shown.
 * The reply arrives through setRoomInfo, which fills the ButterKnife-bound views.
 */
package com.valnevex.platform.ui.myclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_json.RoomInfoJson;
import com.valnevex.platform.custom.ClassInfoItemDecoration;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.myclass.new_myclass.NewMyRoomActivity;
import com.valnevex.platform.ui.myclass_control_process.ControlStudyActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Frag_RoomInfo extends BaseFragment2 {

    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;
    @BindView(R.id.rv_students)
    RecyclerView rvStudents;
    @BindView(R.id.ll_empty_tip)
    LinearLayout llNoStudentTip;
    @BindView(R.id.tv_student_list_tip)
    TextView tvStudentListTip;
    @BindView(R.id.rt_control_study_process)
    RTextView rtControlStudyProcess;

    private RoomInfoAdapter mAdapter;

    /**
     * Passed to ControlStudyActivity when the teacher button is tapped; it stays null if no
     * arguments were set.
     */
    private String mRoomId;
    /**
     * Decides in setRoomInfo whether the control button is shown. It is false unless the arguments
     * say otherwise.
     */
    private boolean mIsTeacher;
    private boolean mIsHidden;


    /**
     * The framework re-creates fragments through a public no-argument constructor, so room id and
     * role travel in the arguments bundle instead.
     */
    public Frag_RoomInfo() {}

    public static Frag_RoomInfo newInstance(String roomId, boolean isTeacher) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        // The key is a constant from NewMyRoomActivity, so it can be read back under the same
        // name.
        args.putBoolean(NewMyRoomActivity.IS_TEACHER, isTeacher);
        Frag_RoomInfo fragment = new Frag_RoomInfo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoomId = getArguments().getString("roomId");
            mIsTeacher = getArguments().getBoolean(NewMyRoomActivity.IS_TEACHER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_info, container, false);

        // Fills the @BindView fields through the generated Frag_RoomInfo_ViewBinding; setRoomInfo
        // relies on these fields being non-null.
        ButterKnife.bind(this, view);
        mAdapter = new RoomInfoAdapter(getActivity());
        GridLayoutManager layoutManager =
                new GridLayoutManager(getContext(), 2);
        ClassInfoItemDecoration itemDecoration = new ClassInfoItemDecoration();

        rvStudents.addItemDecoration(itemDecoration);
        rvStudents.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so updates skip a
        // full relayout of the parent.
        rvStudents.setHasFixedSize(true);
        // Stops the grid from taking part in nested scrolling with a scrolling parent.
        rvStudents.setNestedScrollingEnabled(false);

        rvStudents.setAdapter(mAdapter);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mIsHidden) {
            requestData();
        }
    }

    private void requestData() {
        // Room info is not paged, so page 0 is sent.
        EventBus.getDefault().post(new RequestTabsDataEvent(NewMyRoomActivity.Tab.ROOM_INFO, 0));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
        if (!mIsHidden) {
            requestData();
        }
    }

    @Override
    protected void onChangeSkin(String currentSkin) {

    }

    @Override
    protected void onResetSkin() {

    }


    public void setRoomInfo(RoomInfoJson roomInfo) {
        // Only an exact "Success" status is applied. Any other status returns early and leaves the
        // views showing earlier data.
        if (!roomInfo.getStatus().equals("Success")) {
            return;
        }
        Log.d("TAG", "拿到了新的【班级信息】: --->");
        // A missing school or an empty name keeps whatever text was shown before.
        if (roomInfo.getSchool() != null) {
            String schoolName = roomInfo.getSchool().getSchoolName();

            if (!TextUtils.isEmpty(schoolName)) {
                tvSchool.setText(schoolName);
            }

        }

        // The click listener reads mRoomId when the tap happens.
        if(mIsTeacher){
            rtControlStudyProcess.setVisibility(View.VISIBLE);
            rtControlStudyProcess.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = ControlStudyActivity.getStartIntent(getContext(), mRoomId);
                    startActivity(intent);
                }
            });
        }else {
            // INVISIBLE rather than GONE, so the button keeps its space in the layout.
            rtControlStudyProcess.setVisibility(View.INVISIBLE);
        }
        String title = roomInfo.getRoomBook().getTitle();
        // An empty title keeps the previous text.
        if (!TextUtils.isEmpty(title)) {
            tvBook.setText(title);
        }

        List<RoomInfoJson.RoomTeacherListBean> teachers = roomInfo.getRoomTeacherList();
        // An empty or missing teacher list keeps the previous text; it also guarantees getTeachers
        // never sees an empty list.
        if (teachers != null && teachers.size() != 0) {
            String teachersString = getTeachers(teachers);
            tvTeachers.setText(teachersString);
        }

        // The adapter is null until onCreateView has run.
        if (mAdapter == null) {
            return;
        }
        List<RoomInfoJson.RoomStudentListBean> roomStudentList = roomInfo.getRoomStudentList();

        // With no students, the tip is shown and the grid emptied so that no earlier students
        // remain.
        if (roomStudentList == null || roomStudentList.size() == 0) {
            llNoStudentTip.setVisibility(View.VISIBLE);
            mAdapter.clearDatas();
            return;
        }

        llNoStudentTip.setVisibility(View.GONE);
        mAdapter.setStudentsData(roomStudentList);
    }

    /**
     * Appends a comma after every name, then cuts the last character. For example, names A and B
     * build "A,B," and return "A,B". This needs at least one teacher, which the caller checks.
     */
    private String getTeachers(List<RoomInfoJson.RoomTeacherListBean> teachers) {
        StringBuilder stringBuilder = new StringBuilder();
        for (RoomInfoJson.RoomTeacherListBean teacher : teachers) {
            stringBuilder.append(teacher.getNameZh() + ",");
        }
        String str = stringBuilder.toString();
        return str.substring(0, str.length() - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
