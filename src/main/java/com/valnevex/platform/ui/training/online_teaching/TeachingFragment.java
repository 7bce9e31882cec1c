/*
 * Shows the user's online lessons in a two-column grid and opens a video room or an appraisal
 * dialog when a lesson card is tapped. Each time the fragment resumes while visible, it asks the
 * host OnLineTeachActivity for the lesson list. loadLessonList then sorts the list it is given,
 * installs an OnLineTeachingAdapter and wires the adapter's enter, evaluate and teacher-appraise
 * callbacks. Submitting an evaluation fills the shared saveAppraiseBean and passes it to the
 * activity to save. A teacher-appraise tap asks the activity for appraisals, and loadAppraise
 * shows the appraisal data handed to it in a TeacherAppraiseDialog. Joining a room builds a
 * TRTCVideoRoomActivity intent from the lesson's room number, the stored user id and a generated
 * user signature.
 */
package com.valnevex.platform.ui.training.online_teaching;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.training.online.Appraise;
import com.valnevex.platform.bean.training.online.AppraiseData;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.OnLineTeachJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;
import com.valnevex.platform.ui.training.online_teaching.evaluation.AppraiseDialog;
import com.valnevex.platform.ui.training.online_teaching.evaluation.TeacherAppraiseDialog;
import com.valnevex.platform.ui.training.online_teaching.trtcmeeting.GenerateTestUserSig;
import com.valnevex.platform.ui.training.online_teaching.trtcmeeting.TRTCVideoRoomActivity;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.SPHelper;
import com.valnevex.platform.utils.SortClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeachingFragment extends BaseFragment2 {

    @BindView(R.id.iv_no_lesson_tip)
    ImageView ivNoLessonTip;
    @BindView(R.id.rv_online_teaching)
    RecyclerView rvOnlineTeaching;

    /**
     * Holds the last value passed to onHiddenChanged. A hidden fragment still gets onResume when
     * its host resumes, so onResume checks this flag and skips the lesson request while the tab is
     * hidden.
     */
    public boolean mIsHidden;
    private OnLineTeachingAdapter onLineTeachingAdapter;


    public int mCurPage = 0;

    /**
     * One request object is created with the view and reused for every evaluation. Each submission
     * overwrites its appraise list, type and schedule id before it is sent.
     */
    private SaveAppraiseBean saveAppraiseBean;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_on_line_teaching, container, false);
        ButterKnife.bind(this, view);

        saveAppraiseBean = new SaveAppraiseBean();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (!mIsHidden) {
            requestData();
        }
    }

    private void requestData() {

        // When no OnLineTeachActivity host is returned, nothing is requested and the grid keeps
        // its current contents.
        OnLineTeachActivity activity = FragmentKit.getActivity(this, OnLineTeachActivity.class);
        if (activity == null) {
            return;
        }
        activity.getTeachingLessonList();
    }


    public void loadLessonList(List<OnLineTeachJson.ListBean> list) {
        // Only a non-empty list replaces the adapter. The sort works in place, so the caller's
        // list is reordered too. With a null or empty list, the adapter installed earlier, if any,
        // stays on screen.
        if (list != null && list.size() > 0) {
            //调用排序方法
            Collections.sort(list, new SortClass());
            onLineTeachingAdapter = new OnLineTeachingAdapter(getActivity(), list);
            rvOnlineTeaching.setAdapter(onLineTeachingAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            rvOnlineTeaching.setLayoutManager(gridLayoutManager);
        }
        // If the first load was empty, no adapter exists yet and there is nothing to attach
        // listeners to.
        if (onLineTeachingAdapter == null) {
            return;
        }

        // Listeners are registered again on every call, including on an adapter kept from an
        // earlier load.
        onLineTeachingAdapter.setOnItemClickListener(new OnLineTeachingAdapter.LessonClickListener() {

            @Override
            public void onEnterClick(String lesson_room_number, String password, long expires, int serviceProvider, String teacherId) {
                // Only lessons with serviceProvider 2 open the room. Taps on lessons with any other
                // serviceProvider are ignored.
                if (serviceProvider == 2) {
                    startJoinRoomInternal(lesson_room_number, teacherId, expires);
                }
            }
        });

        onLineTeachingAdapter.setEvaluationInterface(new OnLineTeachingAdapter.EvaluationInterface() {
            @Override
            public void evaluation(OnLineTeachJson.ListBean listBean) {

                // The dialog receives the lesson's schedule id and appraisal items. The listener
                // can be attached after show because it is only called when OK is tapped.
                AppraiseDialog appraiseDialog = AppraiseDialog.newInstance(listBean.getLbScheduleId(),listBean.getTeacherAppraiseItems());
                appraiseDialog.show(getActivity().getSupportFragmentManager(), "Evaluation");
                appraiseDialog.setOnBtnClickListener(new AppraiseDialog.onBtnClickListener() {
                    @Override
                    public void onBtnOk(String comment, List<Appraise.Score> scores) {
                        Appraise appraise = null;
                        if (listBean != null) {
                            // The student id is read from the USER_INFO preferences under USERID
                            // and falls back to 0 when absent. The teacher id is narrowed to int
                            // from the lesson bean.
                            int userId = (int) SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
                            List<Appraise> appraises = new ArrayList<>();
                            appraise = new Appraise();
                            appraise.setTeacherId((int) listBean.getTeacherId());
                            appraise.setStudentId(userId);
                            appraise.setScore(scores);
                            appraise.setComment(comment);
                            appraises.add(appraise);
                            AppraiseData appraiseData = new AppraiseData();
                            appraiseData.setAppraiseList(appraises);
                            // Each submission sends a one-element list for this lesson's teacher,
                            // a fixed type of 1 and the lesson's schedule id.
                            saveAppraiseBean.setAppraiseList(appraises);
                            saveAppraiseBean.setType(1);
                            saveAppraiseBean.setScheduleId(listBean.getLbScheduleId());
                            saveAppraise(saveAppraiseBean);
                            // AppraiseDialog does not close itself on OK, so it is dismissed here
                            // after the save is handed off, and only when a lesson bean was
                            // present.
                            appraiseDialog.dismiss();
                        }

                    }
                });

            }


            @Override
            public void teacherAppraise(OnLineTeachJson.ListBean listBean) {
                getAppraise(listBean);
            }
        });

    }


    private void saveAppraise(SaveAppraiseBean appraise) {
        OnLineTeachActivity activity = FragmentKit.getActivity(this, OnLineTeachActivity.class);
        if (activity == null) {
            return;
        }
        activity.saveLiveBroadcastAppraise(appraise);

    }

    /**
     * Asks the host activity for this lesson's appraisals. Like saveAppraise, it does nothing when
     * no OnLineTeachActivity host is returned.
     */
    private void getAppraise(OnLineTeachJson.ListBean listBean) {

        OnLineTeachActivity activity = FragmentKit.getActivity(this, OnLineTeachActivity.class);
        if (activity == null) {
            return;
        }
        activity.getLiveBroadcastAppraise(listBean);
    }

    /**
     * getActivity() must be non-null when this is called, because the dialog is shown on the
     * activity's fragment manager.
     */
    public void loadAppraise(int teacherId,LiveBroadcastAppraiseJson appraiseJson) {
        TeacherAppraiseDialog teacherAppraiseDialog = TeacherAppraiseDialog.newInstance(teacherId,appraiseJson);
        teacherAppraiseDialog.show(getActivity().getSupportFragmentManager(), "teacherAppraise");

    }


    /**
     * Shows a toast and returns if the room number does not parse. Example: "80012" becomes
     * room_id 80012.
     */
    private void startJoinRoomInternal(String lesson_room_number, String teacherId, long expires) {

        int roomNumber = 0;
        String strUserId = "";
        try {
            // The text is parsed as a long and then narrowed with intValue. Null, empty or
            // non-numeric text throws and is caught below.
            roomNumber = Long.valueOf(lesson_room_number).intValue();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "房间号无效", Toast.LENGTH_SHORT).show();
            return;
        }
        int userId = (int) SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);

        Intent intent = new Intent(getActivity(), TRTCVideoRoomActivity.class);
        // The user id string is the empty prefix plus the stored numeric id, so userId 1024 gives
        // "1024". The same string is signed here and sent as user_id, so the signature and the id
        // match.
        String userSig = GenerateTestUserSig.genTestUserSig(strUserId + userId);

        intent.putExtra("teacher_id", teacherId);
        intent.putExtra("sdk_app_id", 0);//TRTC SDK AppID
        intent.putExtra("user_sig", userSig);
        intent.putExtra("room_id", roomNumber);//房间号
        intent.putExtra("user_id", strUserId + userId);//设置当前用户的ID
        intent.putExtra("endtime", expires);//设置课堂结束时间戳
        intent.putExtra("app_scene", 0);
        intent.putExtra("auto_audio_volumeType", 0);
        intent.putExtra("EarpieceMode", true);
        intent.putExtra("auto_received_video", true);
        intent.putExtra("auto_received_audio", true);
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void onChangeSkin(String skin) {
    }

    @Override
    protected void onResetSkin() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
    }
}
