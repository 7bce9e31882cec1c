/*
 * Shows a two-column grid of AI live lessons that its host activity feeds page by page. Item
 * clicks open a live screen, a video room, a playback screen or appraisal dialogs. loadLessonList
 * is the entry point: it builds or extends the adapter, resyncs a shared server clock that a
 * Handler ticks once per second, and attaches the scroll, click and evaluation listeners. Reaching
 * the bottom asks the host for the next page through its static page counter. Appraisal reads and
 * saves go to the host activity, which answers through loadAppraise, and onDestroyView stops the
 * clock.
 */
package com.valnevex.platform.ui.training.ai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.AiScheduleListJson;
import com.valnevex.platform.bean.training.online.Appraise;
import com.valnevex.platform.bean.training.online.AppraiseData;
import com.valnevex.platform.bean.training.online.LiveBroadcastAppraiseJson;
import com.valnevex.platform.bean.training.online.SaveAppraiseBean;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.ai_class.live.LiveActivity;
import com.valnevex.platform.ui.training.ai_class.playback.PlayBackActivity;
import com.valnevex.platform.ui.training.online_teaching.evaluation.AppraiseDialog;
import com.valnevex.platform.ui.training.online_teaching.evaluation.TeacherAppraiseDialog;
import com.valnevex.platform.ui.training.online_teaching.trtcmeeting.GenerateTestUserSig;
import com.valnevex.platform.ui.training.online_teaching.trtcmeeting.TRTCVideoRoomActivity;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.LogUtil;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class AILiveClassListFragment extends BaseFragment2 {
    // TRTC SDKAppID (placeholder)
    private static final int SDK_APP_ID = 0;

    @BindView(R.id.iv_no_lesson_tip)
    ImageView ivNoLessonTip;
    @BindView(R.id.rv_ailive_class)
    RecyclerView rvAiliveClass;
    public boolean mIsHidden;
    /**
     * True once a page came back with other than 20 items, or while a next-page request is
     * pending; either way further bottom-of-list loads are blocked.
     */
    private boolean mNoMoreData;
    /**
     * Replaced on page 1 and reused for later pages; the listener setup in loadLessonList uses it,
     * so it must exist before that setup runs.
     */
    private AILiveClassListAdapter aiLiveClassListAdapter;
    /**
     * One bean is reused across submissions; each submission overwrites its list, type and
     * schedule id before sending.
     */
    private SaveAppraiseBean saveAppraiseBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_ai_live_class, container, false);
        ButterKnife.bind(this, root);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvAiliveClass.setLayoutManager(gridLayoutManager);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This dialog is dismissed when the host calls dismissDialog, when loadLessonList gets a
        // non-empty list, or when the presenter delivers a schedule result.
        showLoadingDialog("loading...");
    }

    public void dismissDialog() {
        dismissLoadingDialog();
    }

    /**
     * serviceTime is treated as seconds, because the clock runnable adds one to it every 1000 ms.
     */
    public void loadLessonList(final List<AiScheduleListJson.ListBean> list, int serviceTime) {
        // A null or empty page skips the adapter update and clock resync, but control still
        // reaches the listener setup below, which then uses the adapter from an earlier call.
        if (list != null && list.size() > 0 && rvAiliveClass != null) {
            dismissDialog();
            // The presenter asks for 20 per page, so a short page marks the end; e.g. 53 lessons
            // give 20, 20, then 13 on page 3, and 13 sets this true.
            mNoMoreData = list.size() != 20;
            // page is the host's static counter; page 1 builds a fresh adapter so a reload
            // replaces the list instead of appending to it.
            if (AILiveClassListActivity.page == 1) {
                aiLiveClassListAdapter = new AILiveClassListAdapter(getActivity(), serviceTime);
                rvAiliveClass.setAdapter(aiLiveClassListAdapter);
                aiLiveClassListAdapter.setList(list);
            } else {
                aiLiveClassListAdapter.addList(list);
            }

            TrainingActivity.serverTime = serviceTime;
            // Clearing pending ticks first keeps a single runnable alive, so repeated loads don't
            // make the clock run faster than once per second.
            mHandlerST.removeCallbacksAndMessages(null);
            // post runs the first tick right away, so the clock reads serviceTime plus one just
            // after loading.
            mHandlerST.post(mRunnaleST);

        }
        // Each call adds another listener; they share mNoMoreData, so the first one to fire sets
        // it and the others skip the load.
        rvAiliveClass.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                /*newState有三种状态，分别是
                1.SCROLL_STATE_DRAGGING = 1：用户手指放在屏幕上拖动不抬起
                2.SCROLL_STATE_SETTLING = 2：用户抬起手指，但列表还在继续滚动
                3.SCROLL_STATE_IDLE = 0：停止滚动*/
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerViewUtil.isSlideToBottom(recyclerView)) {//滑动到底部
                    // The page counter is pre-incremented, so after page 1 the host fetches page 2
                    // and the next loadLessonList appends instead of rebuilding.
                    if (!mNoMoreData) {
                        mNoMoreData = true;//防止重复加载
                        showLoadingDialog("正在加载...");
                        ((AILiveClassListActivity) getActivity()).add(++AILiveClassListActivity.page);
                    }
                }
            }
        });
        // Clicks lead to three targets: LiveActivity for scheduled lessons, the TRTC video room
        // for provider-based rooms, and PlayBackActivity for recordings.
        aiLiveClassListAdapter.setOnItemClickListener(new AILiveClassListAdapter.LessonClickListener() {
            @Override
            public void onEnterClickAI(String lessonName, int startTime, int endTime, String serialNum, String password, long endTimestamp, AiScheduleListJson.ListBean.LessonContentBean lesson_content, AiScheduleListJson.ListBean.LessonBean lesson, final int scheduleId, AiScheduleListJson.ListBean.PlaybackJsonBean playback_json) {
                // The permission request is asynchronous and its result is only logged, so the
                // checks below run without waiting for camera or microphone access.
                checkPermission();
                // The ticking clock and endTime share a unit; e.g. endTime 1000 with clock 1001
                // shows the ended toast and asks the host to reload via onResume instead of
                // opening the live screen.
                if (TrainingActivity.serverTime > endTime) {
                    Toast.makeText(getActivity(), "直播已结束", Toast.LENGTH_SHORT).show();
                    ((AILiveClassListActivity) getActivity()).onResume();
                    return;
                }
                Intent intent = new Intent(getActivity(), LiveActivity.class);
                intent.putExtra("title", lessonName);
                intent.putExtra("scheduleId", scheduleId);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("res", lesson.getRes());
                intent.putExtra("res_json", lesson.getRes_json());
                intent.putExtra("type", "LIVE");
                intent.putExtra("appointment_type", "backstage_appointment");
                startActivity(intent);
            }

            @Override
            public void onEnterClick(String name, String password, long endTime, int serviceProvider, String teacherId) {
                // Only serviceProvider 2 opens the video room. Clicks with other providers do
                // nothing.
                if (serviceProvider == 2)
                    startJoinRoomInternal(name, teacherId, endTime);
            }

            @Override
            public void onEnterClickPlayback(AiScheduleListJson.ListBean.PlaybackJsonBean playback_json, String res) {
                // The playback bean travels as its Gson JSON string, so PlayBackActivity has to
                // parse the same JSON shape back.
                Gson gson = new Gson();
                Intent intent = new Intent(getActivity(), PlayBackActivity.class);
                intent.putExtra("playbackJson", gson.toJson(playback_json));
                intent.putExtra("res", res);
                startActivity(intent);
            }
        });

        /**
         * 互动评价
         */
        aiLiveClassListAdapter.setEvaluationInterface(new AILiveClassListAdapter.EvaluationInterface() {
            @Override
            public void evaluation(final AiScheduleListJson.ListBean listBean) {
                // The dialog gets the schedule id and the teacher's appraisal items; its OK
                // callback builds and sends the save request.
                final AppraiseDialog appraiseDialog = AppraiseDialog.newInstance(listBean.getLbScheduleId(), listBean.getTeacherAppraiseItems());
                appraiseDialog.show(getActivity().getSupportFragmentManager(), "Evaluation");
                appraiseDialog.setOnBtnClickListener(new AppraiseDialog.onBtnClickListener() {
                    @Override
                    public void onBtnOk(String s, List<Appraise.Score> appraiseItemsBeans) {
                        if (listBean != null) {
                            // The student id comes from shared preferences and defaults to 0 when
                            // none is stored; the presenter writes this key during its appraisal
                            // requests.
                            int USERID = (int) SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
                            List<Appraise> appraiseList = new ArrayList<>();
                            Appraise appraise = new Appraise();
                            appraise.setTeacherId(listBean.getTeacherId());
                            appraise.setStudentId(USERID);
                            appraise.setScore(appraiseItemsBeans);
                            appraise.setComment(s);
                            appraiseList.add(appraise);
                            new AppraiseData().setAppraiseList(appraiseList);
                            if (saveAppraiseBean == null) {
                                saveAppraiseBean = new SaveAppraiseBean();
                            }
                            // Overwriting the list, type and schedule id keeps an earlier
                            // submission from leaking into this one; the presenter then adds user
                            // id and ticket to the same bean.
                            saveAppraiseBean.setAppraiseList(appraiseList);
                            saveAppraiseBean.setType(1);
                            saveAppraiseBean.setScheduleId(listBean.getLbScheduleId());
                            saveAppraise(saveAppraiseBean);
                            // The dialog closes once the request is handed off, before the server
                            // has answered.
                            appraiseDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void teacherAppraise(AiScheduleListJson.ListBean listBean) {
                // The fetch goes through the host activity, and its result returns here as
                // loadAppraise.
                getAppraise(listBean);
            }
        });
    }

    /**
     * Does nothing when no AILiveClassListActivity host is found, e.g. after the fragment is
     * detached.
     */
    private void saveAppraise(SaveAppraiseBean saveAppraise) {
        AILiveClassListActivity activity = FragmentKit.getActivity(this, AILiveClassListActivity.class);
        if (activity == null) return;
        activity.saveLiveBroadcastAppraise(saveAppraise);
    }

    private void getAppraise(AiScheduleListJson.ListBean listBean) {
        AILiveClassListActivity activity = FragmentKit.getActivity(this, AILiveClassListActivity.class);
        if (activity == null) return;
        activity.getLiveBroadcastAppraise(listBean);
    }

    /**
     * Receives the teacher id that was passed through the appraisal request, so the dialog shows
     * that teacher's appraisal.
     */
    public void loadAppraise(int teacherId, LiveBroadcastAppraiseJson liveBroadcastAppraiseJson) {
        TeacherAppraiseDialog teacherAppraiseDialog = TeacherAppraiseDialog.newInstance(teacherId, liveBroadcastAppraiseJson);
        teacherAppraiseDialog.show(getActivity().getSupportFragmentManager(), "teacherAppraise");
    }

    /**
     * Skin changes leave this screen unchanged.
     */
    @Override
    protected void onChangeSkin(String skinPackageName) {

    }

    @Override
    protected void onResetSkin() {

    }

    /**
     * 进入房间
     *
     * @param roomName 房间号
     */
    private void startJoinRoomInternal(String roomName, String teacherId, long endtime) {
        // The room name must parse as a long, and its low 32 bits become the room id, e.g.
        // 4294967297 gives 1; any parse failure shows an invalid-room toast and opens nothing.
        int roomID = 0;
        try {
            roomID = Long.valueOf(roomName).intValue();
        } catch (Exception E) {
            Toast.makeText(getActivity(), "房间号无效", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same preference key as the appraisal flow; with no stored user the room is joined as
        // user 0.
        int USERID = (int) SPHelper.get(MyApplication.application, "USER_INFO", "USERID", 0);
        Intent intent = new Intent(getActivity(), TRTCVideoRoomActivity.class);
        // The user id as a decimal string is both the room user id and the input for the user
        // signature.
        String phoneNoMD5 = "" + USERID;
        String userSig = GenerateTestUserSig.genTestUserSig(phoneNoMD5);

        intent.putExtra("teacher_id", teacherId);
        intent.putExtra("sdk_app_id", SDK_APP_ID);
        intent.putExtra("user_sig", userSig);
        intent.putExtra("room_id", roomID);
        intent.putExtra("user_id", "" + USERID);
        intent.putExtra("endtime", endtime);

        intent.putExtra("app_scene", 0);

        //设置默认参数、这些代码都可以进行修改的
        intent.putExtra("auto_audio_volumeType", 0);
        // Fixed room defaults: volume type, earpiece output, and automatic receipt of remote video
        // and audio.
        intent.putExtra("EarpieceMode", true);
        //设置默认的出入参数
        intent.putExtra("auto_received_video", true);
        intent.putExtra("auto_received_audio", true);

        startActivity(intent);

    }

    /**
     * RxPermissions is bound to this fragment; the grant result is logged and nothing else depends
     * on it.
     */
    private void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .subscribe(granted -> {
                    LogUtil.i("xylink:", "request permission result:" + granted);
                });
    }

    /**
     * Created when the fragment is constructed, so ticks run on that thread's looper.
     */
    private Handler mHandlerST = new Handler();
    private Runnable mRunnaleST = new Runnable() {
        @Override
        public void run() {
            // Advances the static TrainingActivity.serverTime, shared with other screens, and
            // reposts itself, so it runs until its callbacks are removed.
            TrainingActivity.serverTime++;
            System.out.println("服务器时间+:" + TrainingActivity.serverTime);
            mHandlerST.postDelayed(mRunnaleST, 1000);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing callbacks here ends the self-reposting tick, which would otherwise keep
        // advancing the clock after the view is gone.
        mHandlerST.removeCallbacksAndMessages(null);
    }
}
