/*
 * Shows the user's AI lesson schedule as a three-column grid, loads it page by page through the
 * presenter, and opens live, relearn or playback screens from item clicks. Each onResume restarts
 * at page 1, and the scroll listener asks for the next page when the list reaches the bottom. A
 * successful response sets TrainingActivity.serverTime from the first row's current_time. A
 * one-second Handler loop then advances that value, and a once-a-minute TIME_TICK receiver pushes
 * it into the adapter. Relearn may first ask the student to confirm an hour deduction, then waits
 * for the presenter's onUpdateUserAiLessonRepeat callback before opening LiveActivity.
 */
package com.valnevex.platform.ui.training.ai_class.appointment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.StatusJson;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonScheduleListJson;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.ui.training.TrainingActivity;
import com.valnevex.platform.ui.training.ai_class.live.LiveActivity;
import com.valnevex.platform.ui.training.ai_class.playback.PlayBackActivity;
import com.valnevex.platform.utils.RecyclerViewUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AiAppointmentFragment extends BaseFragment implements AiAppointmentContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.tv_book_title)
    TextView tvBookTitle;
    @BindView(R.id.tv_remainder_hour)
    TextView tvRemainderHour;

    /**
     * Replaced with a fresh adapter whenever page 1 arrives, so earlier rows are dropped; later
     * pages append to whichever adapter is current.
     */
    private AiAppointmentAdapter mAdapter;
    private AiAppointmentContract.Presenter mPresenter;
    /**
     * Blocks further page requests. It is set before each next-page request and reassigned from
     * the response, where only a full page of 15 rows clears it. It stays true if a response is
     * empty or its status is not Success, so scrolling stops paging until the next reload.
     */
    private boolean mNoMoreData;
    /**
     * 1-based page number sent to the presenter. It is reset to 1 in onResume and pre-incremented
     * for each next page.
     */
    private int page = 1;

    /**
     * Handler on the creating thread's looper that drives the one-second serverTime ticker. All
     * its callbacks are removed before a restart and in onDestroyView, so only one ticker runs at
     * a time.
     */
    private Handler mHandlerST = new Handler();
    /**
     * Adds one second to the shared TrainingActivity.serverTime and reposts itself. This keeps a
     * local clock running from the last server time without further requests.
     */
    private Runnable mRunnaleST = new Runnable() {
        @Override
        public void run() {
            TrainingActivity.serverTime++;
            mHandlerST.postDelayed(this, 1000);
        }
    };

    /**
     * Stored as a string from the last successful response and parsed to an int only when the
     * deduction dialog is built.
     */
    private String remainderHour;

    public AiAppointmentFragment() {

    }

    public static AiAppointmentFragment newInstance() {
        return new AiAppointmentFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ai_appointment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Reloads from page 1 each time the fragment resumes, so the list is rebuilt on every return
     * to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        mPresenter.getUserAiLessonScheduleList(page);
    }

    /**
     * Needs the views bound by ButterKnife, so it runs after bind in onCreateView. Teachers never
     * see the remaining-hours label.
     */
    private void initView() {

        if (MyApplication.application.isTeacher()) {
            tvRemainderHour.setVisibility(View.GONE);
        }

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerview.setLayoutManager(manager);

        // Placeholder adapter with server time 0, so the list has an adapter before the first
        // response; page 1 replaces it.
        mAdapter = new AiAppointmentAdapter(getActivity(), 0);
        recyclerview.setAdapter(mAdapter);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // 监听列表是否滑到底部
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when a scroll settles at the bottom and paging isn't blocked. Setting
                // mNoMoreData before the request stops repeated scroll events from sending the
                // same page twice.
                if (RecyclerViewUtil.isSlideToBottom(recyclerView)) {
                    if (!mNoMoreData) {
                        mNoMoreData = true;
                        showLoadingDialog("正在加载...");
                        mPresenter.getUserAiLessonScheduleList(++page);
                    }
                }
            }
        });
    }

    /**
     * Handles the response for every page. Only a Success status is processed, and rows are used
     * only when the list is non-empty and the RecyclerView is still bound.
     */
    @Override
    public void onGetUserAiLessonScheduleList(final GetUserAiLessonScheduleListJson json) {

        if (json.getStatus().equals("Success")) {

            tvBookTitle.setText(json.getBookTitle() + " AI课堂");
            remainderHour = json.getRemainderHour();
            tvRemainderHour.setText("剩余课时数：" + json.getRemainderHour());

            // 动态注册TIME_TICK事件监听广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            // Starts the minute-by-minute adapter refresh through receiver; onDestroyView
            // unregisters it.
            getActivity().registerReceiver(receiver, filter);

            List<GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean> userAiLessonScheduleList = json.getUserAiLessonScheduleList();

            if (userAiLessonScheduleList != null && userAiLessonScheduleList.size() > 0) {
                if (recyclerview != null) {

                    // A full page of 15 rows means another page may exist. Any other count, e.g.
                    // 7, blocks further requests.
                    mNoMoreData = userAiLessonScheduleList.size() != 15;

                    // Server clock as text, taken from the first row only and converted to seconds
                    // by getStringToDate.
                    String current_time = userAiLessonScheduleList.get(0).getCurrent_time();

                    // Page 1 rebuilds the adapter with the current server time and replaces the
                    // old one. Other pages append to the existing adapter.
                    if (page == 1) {
                        mAdapter = new AiAppointmentAdapter(getActivity(), getStringToDate(current_time));
                        recyclerview.setAdapter(mAdapter);
                        mAdapter.addData(userAiLessonScheduleList, getStringToDate(current_time));
                    } else {
                        mAdapter.addData(userAiLessonScheduleList, getStringToDate(current_time));
                    }

                    // Seconds since the epoch, narrowed to int to fit serverTime.
                    TrainingActivity.serverTime = (int) getStringToDate(userAiLessonScheduleList.get(0).getCurrent_time());
                    // Clears any running ticker before starting a new one. Without this, repeated
                    // loads would stack loops that advance serverTime by more than one per second.
                    mHandlerST.removeCallbacksAndMessages(null);
                    mHandlerST.post(mRunnaleST);

                    // Set again on every load because page 1 may have replaced the adapter.
                    mAdapter.setOnItemClickListener(new AiAppointmentAdapter.OnItemClickListener() {
                        @Override
                        public void onClass(String title, int scheduleId, int startTime, int endTime, GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson) {
                            // Live entry passes the schedule id and its start and end times, with
                            // type LIVE.
                            Intent intent = new Intent(getActivity(), LiveActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("scheduleId", scheduleId);
                            intent.putExtra("startTime", startTime);
                            intent.putExtra("endTime", endTime);
                            intent.putExtra("res", lesson.getRes());
                            intent.putExtra("res_json", lesson.getRes_json());
                            intent.putExtra("type", "LIVE");
                            intent.putExtra("appointment_type", "self_appointment");
                            startActivity(intent);
                        }

                        // Teachers relearn at once. Students with a non-empty remark and
                        // requiredFlag 0 must confirm a deduction first, and the confirmed request
                        // completes in onUpdateUserAiLessonRepeat, which opens the lesson. Every
                        // other case opens it directly.
                        @Override
                        public void onRelearn(int requiredFlag, final String remark, final String title, final int scheduleUserId, final GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson) {
                            if (MyApplication.application.isTeacher()) {
                                relearn(title, scheduleUserId, lesson);
                                return;
                            }
                            // 提示扣除课时
                            if (!TextUtils.isEmpty(remark) && requiredFlag == 0) {
                                // Puts remainderHour from the last response into the confirmation
                                // text, so remainderHour must hold an integer string here.
                                final StudyDialog studyDialog = StudyDialog.newInstance(getString(R.string.deduction_class_hour_tips, Integer.parseInt(remainderHour)));
                                // Non-cancelable, so the dialog closes only through one of its two
                                // buttons.
                                studyDialog.setCancelable(false);
                                studyDialog.show(getActivity().getSupportFragmentManager(), "StudyDialog");
                                studyDialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                                    @Override
                                    public void onBtnCancel() {
                                        studyDialog.dismiss();
                                    }

                                    @Override
                                    public void onBtnDetermine() {
                                        mPresenter.updateUserAiLessonRepeat(title, scheduleUserId, lesson);
                                        studyDialog.dismiss();
                                    }
                                });
                            } else {
                                relearn(title, scheduleUserId, lesson);
                            }
                        }

                        @Override
                        public void onPlayback(String playback_json, String res) {
                            // Playback opens only when its JSON is non-empty and not the empty
                            // object "{}"; otherwise the click does nothing.
                            if (!TextUtils.isEmpty(playback_json) && !playback_json.equals("{}")) {
                                Intent intent = new Intent(getActivity(), PlayBackActivity.class);
                                intent.putExtra("playbackJson", playback_json);
                                intent.putExtra("res", res);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Presenter callback after the deduction request. Only a Success status goes on to relearn;
     * any other status leaves the screen unchanged.
     */
    @Override
    public void onUpdateUserAiLessonRepeat(StatusJson json, String title, int scheduleUserId, GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson) {
        if (json.status.equals("Success")) {
            relearn(title, scheduleUserId, lesson);
        }
    }

    /**
     * Opens LiveActivity in RELEARN mode. The scheduleUserId is sent under the same "scheduleId"
     * key that live entries use, and no start or end time is passed.
     */
    private void relearn(String title, int scheduleUserId, GetUserAiLessonScheduleListJson.UserAiLessonScheduleListBean.LessonBean lesson) {
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("scheduleId", scheduleUserId);
        intent.putExtra("res", lesson.getRes());
        intent.putExtra("res_json", lesson.getRes_json());
        intent.putExtra("type", "RELEARN");
        intent.putExtra("appointment_type", "self_appointment");
        startActivity(intent);
    }

    @Override
    public void setPresenter(AiAppointmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Registered for ACTION_TIME_TICK, which the system sends once a minute. The handler advances
     * serverTime every second, but the adapter sees it only at minute steps.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                if (mAdapter != null)
                    mAdapter.updateTime(TrainingActivity.serverTime);

                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                Date curDate = new Date(System.currentTimeMillis());
            }
        }
    };

    /**
     * Applies the skin's back-button image and index background. Without a skin map it falls back
     * to the bundled drawables through onResetSkin.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        // 返回键
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
        // 背景图
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(), prlRoot, R.drawable.index_background);

    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticker and the minute receiver along with the view, so neither keeps running
        // after the view is gone.
        mHandlerST.removeCallbacksAndMessages(null);
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns whole seconds
     * since the epoch. On a ParseException it falls back to the current device time, so a
     * malformed value yields the current time instead of failing.
     */
    private long getStringToDate(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Integer division drops the milliseconds, e.g. 1,700 ms becomes 1 second.
        return date.getTime() / 1000;
    }

}
