/*
 * Shows an assessment's info page and decides whether the student may enter it. Whenever the view
 * is created while visible, or the fragment is unhidden, it asks StudentExamActivity for
 * assessment info, and the activity answers through onsetAssessmentInfo. resetView fills title,
 * description and date range, then compares the response's current time with begin and end to
 * choose a state: not started, in progress or ended. Finished attempts show a Check button, plus a
 * score badge once marked. Both countdowns request the info again when they run out, so the page
 * redraws itself in its new state. The enter button adds a DoExamFragment through
 * FragmentKit.addFragmentWithHide.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentInfoJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.TimerTextView;
import com.valnevex.platform.utils.CustomCovertUtil;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ExamInfoFragment extends BaseFragment2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_assessment_time)
    TextView tvAssessmentTime;
    @BindView(R.id.tv_assessment_title)
    TextView tvAssessmentTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.rtv_into_exam)
    RTextView rtvIntoExam;
    @BindView(R.id.tv_finish_count)
    TimerTextView tvFinishCount;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.rv_q_titles)
    RecyclerView rvQTitles;
    @BindView(R.id.iv_level_honor)
    ImageView ivLevelHonor;

    /**
     * Set in onDestroyView; makes onsetAssessmentInfo ignore results that arrive after the view is
     * gone.
     */
    private boolean mDestroyed;
    /**
     * Tracks the latest onHiddenChanged value, so a view created while hidden does not request
     * info.
     */
    private boolean mIsHidden;
    private int mQueSize;

    public static ExamInfoFragment newInstance() {
        Bundle args = new Bundle();
        ExamInfoFragment fragment = new ExamInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mm:ss in UTC lets a millisecond count print as a plain duration with no zone offset;
        // e.g. 125000 prints as 02:05. Minutes wrap at 60, which is why the pre-start countdown is
        // limited to under an hour.
        mDateFormat = new SimpleDateFormat("mm:ss");
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_exam_info, container, false);
        ButterKnife.bind(this, view);

        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("TAG", "onActivityCreated: --->");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mIsHidden) {
            requestAssessmentInfo();
        }
        Log.d("TAG", "onViewCreated: --->");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("TAG", "onHiddenChanged: --->");
        mIsHidden = hidden;
        // Becoming visible again, for example after leaving DoExamFragment, refreshes the info;
        // hiding stops the end countdown so its time-up request does not fire for a hidden page.
        if (!mIsHidden) {
            requestAssessmentInfo();
        } else {
            tvFinishCount.stopTimer();
        }

    }

    private void requestAssessmentInfo() {
        StudentExamActivity activity = FragmentKit.getActivity(this, StudentExamActivity.class);
        if (activity != null) {
            activity.getAssessmentInfo();
        }
    }

    public void onsetAssessmentInfo(AssessmentInfoJson assessmentJson) {
        // Only a non-success status with the Assessment_NotFound message toasts and closes the
        // activity; other non-success statuses still go on to resetView.
        if (!TextUtils.equals(assessmentJson.getStatus(), "Success")) {
            if (TextUtils.equals(assessmentJson.getMessage(), "Assessment_NotFound")) {
                Toast.makeText(getContext(), "测评不存在了", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

        }

        if (mDestroyed) {
            return;
        }
        resetView(assessmentJson);

    }

    private void resetView(AssessmentInfoJson infoJson) {
        Log.d("TAG", "resetView: --->");
        // Without an assessment object nothing on the page is changed.
        if (infoJson.getAssessment() == null) {
            return;

        }
        String title = infoJson.getAssessment().getTitle();
        String description = infoJson.getAssessment().getAssessmentDescription();
        tvAssessmentTitle.setText(title);
        tvDescription.setText(description);

        long begin = infoJson.getAssessment().getBeginTime();
        long end = infoJson.getAssessment().getEndTime();
        long current = infoJson.getCurrentTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Begin and end are seconds, scaled to milliseconds for formatting; the 1000L keeps the
        // product in long. This format uses the device's default time zone.
        String dateStr = dateFormat.format(begin * 1000L) +
                " - " +
                dateFormat.format(end * 1000L);
        tvAssessmentTime.setText(dateStr);

        // Report flags count as true only when equal to 1.
        boolean started = infoJson.getAssessmentReport().getStarted() == 1;
        boolean finished = infoJson.getAssessmentReport().getFinished() == 1;
        boolean checked = infoJson.getAssessmentReport().getChecked() == 1;
        long timeCost = infoJson.getAssessmentReport().getTimeCost();
        int score = infoJson.getAssessmentReport().getScore();
        // Set before the state handlers, which put this count into their brief texts.
        mQueSize = infoJson.getQuestionList().size();


        // When current equals begin, the assessment counts as in progress.
        if (current < begin) {
            onNotStart(begin, end, current);
        } else if (begin <= current && current < end) {
            onTimeSpace(started, finished, checked, timeCost, score, end, current);
        } else if (end <= current) {
            onEnd(started, finished, checked, timeCost, score);
        }

        // The list and its adapter are set up once; later refreshes only update the checked flag
        // and the data.
        if (mQInfoAdapter == null) {
            mQInfoAdapter = new QInfoAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            rvQTitles.setLayoutManager(layoutManager);
            rvQTitles.setAdapter(mQInfoAdapter);
            rvQTitles.setHasFixedSize(true);
            rvQTitles.setNestedScrollingEnabled(false);
        }
        mQInfoAdapter.setChecked(checked)
                .setData(infoJson.getQuestionList());
    }

    private void onTimeSpace(boolean started, boolean finished, boolean checked, long timeCost, int score, long end, long current) {
        // Inside the window, an attempt that is not both started and finished can still be entered
        // with Go; a finished one shows its result state.
        if (!started || !finished) {
            onUnderWay(end, current);
        } else {
            if (!checked) {
                onFinishedUncheck();
            } else {
                onFinishedCheck(timeCost, score);
            }
        }

    }

    /**
     * Finished but not yet marked: red Check button, brief with the question count, no badge and
     * no timer, and the button opens the questions.
     */
    private void onFinishedUncheck() {
        rtvIntoExam.setBackgroundColorNormal(Color.parseColor("#FA4D4D"));
        rtvIntoExam.setText("Check");
        rtvIntoExam.setVisibility(View.VISIBLE);
        String desc = getActivity().getString(R.string.test_completed_wait_teacher_read);
        tvBrief.setText(String.format(desc, mQueSize));
        ivLevelHonor.setVisibility(View.INVISIBLE);
        tvFinishCount.setVisibility(View.INVISIBLE);
        readyInto();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("TAG", "onConfigurationChanged: ---> Frag");
    }

    private void onFinishedCheck(long timeCost, int score) {
        rtvIntoExam.setBackgroundColorNormal(Color.parseColor("#FA4D4D"));
        rtvIntoExam.setText("Check");
        rtvIntoExam.setTextColor(Color.parseColor("#694423"));
        rtvIntoExam.setVisibility(View.VISIBLE);
        String desc = getActivity().getString(R.string.test_completed_time_cost);
        // Time cost is seconds shown as whole minutes plus one: 125 gives 125 / 60 + 1 = 3, and 59
        // gives 1.
        tvBrief.setText(String.format(desc, mQueSize, timeCost / 60 + 1));
        tvFinishCount.setVisibility(View.INVISIBLE);
        ivLevelHonor.setVisibility(View.VISIBLE);
        // The score picks the honor drawable shown in the badge.
        int levelRes = CustomCovertUtil.convertToHonorSrc(score);
        ivLevelHonor.setImageResource(levelRes);
        readyInto();

    }

    private SimpleDateFormat mDateFormat;
    private CompositeDisposable mCompositeDisposable;

    private void countDownTimer(long begin, long end, long current, boolean started) {
        // Clearing first ensures that only one countdown subscription is alive when the info is
        // refreshed.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        } else {
            mCompositeDisposable.clear();
        }

        CountConsumer countConsumer = new CountConsumer(begin, current);

        // Emits immediately and then once a second on a new thread, while the consumer runs on the
        // main thread where it updates the button text.
        Disposable subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countConsumer);
        mCompositeDisposable.add(subscribe);
    }

    private class CountConsumer implements Consumer<Long> {
        private long remainingTime;

        public CountConsumer(long startTime, long currentTime) {
            // Milliseconds with one extra second, because the first tick, at time 0, subtracts
            // one; e.g. begin - current = 90 gives 91000, so the first text is 01:30.
            remainingTime = (startTime - currentTime + 1) * 1000;

        }

        @Override
        public void accept(Long aLong) throws Exception {
            remainingTime -= 1000;
            String text = mDateFormat.format(remainingTime);
            rtvIntoExam.setText(text);

            Log.d("TAG", "accept(还没开始): --->" + text);
            // The tick after 00:00 drops below zero; the info is then requested again, which now
            // lands in the in-progress state, and the interval is stopped.
            if (remainingTime < 0) {
                requestAssessmentInfo();
                mCompositeDisposable.clear();
            }
        }
    }

    private void onNotStart(long begin, long end, long current) {
        ivLevelHonor.setVisibility(View.INVISIBLE);
        String desc = getActivity().getString(R.string.test_not_start_yet);
        tvBrief.setText(String.format(desc, mQueSize));
        // The button is made unclickable and readyInto is not called, so the exam cannot be
        // entered before it begins.
        rtvIntoExam.setClickable(false);
        rtvIntoExam.setBackgroundColorNormal(Color.parseColor("#F1C99A"));
        // 3600 seconds or more before begin the button stays hidden. Within an hour the
        // countdown fits in the mm:ss format.
        if (begin - current >= 60 * 60) {
            rtvIntoExam.setVisibility(View.INVISIBLE);
            tvFinishCount.setVisibility(View.INVISIBLE);
        } else {
            rtvIntoExam.setVisibility(View.VISIBLE);
            tvFinishCount.setVisibility(View.INVISIBLE);
            // Only within the last hour is the button shown, carrying the countdown text.
            countDownTimer(begin, end, current, false);
        }

    }

    private void onUnderWay(long end, long current) {
        String desc = getActivity().getString(R.string.test_processing);
        tvBrief.setText(String.format(desc, mQueSize));
        ivLevelHonor.setVisibility(View.INVISIBLE);
        tvFinishCount.setVisibility(View.VISIBLE);


        rtvIntoExam.setVisibility(View.VISIBLE);
        rtvIntoExam.setText("Go");
        rtvIntoExam.setBackgroundColorNormal(Color.parseColor("#FA4D4D"));
        //倒计时结束后重新请求测评信息
        tvFinishCount.setTimeUpListener(new TimerTextView.OnTimeUpListener() {

            @Override
            public void onTimeUp(long second) {
                if (second == 0) {
                    requestAssessmentInfo();

                }
            }
        });
        // The timer runs one second past the end, e.g. end - current = 300 starts it at 301. At 0,
        // the info request redraws the page as ended or finished.
        tvFinishCount.startTimer(end - current + 1);

        readyInto();
    }

    private void readyInto() {
        // Clickability is restored here because onNotStart turns it off; each click creates and
        // adds a new DoExamFragment.
        rtvIntoExam.setClickable(true);
        rtvIntoExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoExamFragment doExamFragment = DoExamFragment.newInstance();
                FragmentKit.addFragmentWithHide(getFragmentManager(), doExamFragment);
            }
        });
    }

    private void onEnd(boolean started, boolean finished, boolean checked, long timeCost, int score) {
        // After the end, an attempt that was never finished cannot be entered, so the button,
        // timer and badge are all hidden.
        if (!started || !finished) {
            String desc = getActivity().getString(R.string.test_completed_not_join);
            tvBrief.setText(String.format(desc, mQueSize));
            tvFinishCount.setVisibility(View.INVISIBLE);
            ivLevelHonor.setVisibility(View.INVISIBLE);
            rtvIntoExam.setVisibility(View.INVISIBLE);
        } else {
            if (!checked) {
                onFinishedUncheck();
            } else {
                onFinishedCheck(timeCost, score);
            }
        }
    }

    private QInfoAdapter mQInfoAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDestroyed = true;
        // Clearing the disposables stops any pre-start interval, so it no longer touches views
        // after this point.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onChangeSkin(String path) {
        // With no skin map loaded, the default return icon is restored; otherwise the skin image
        // is loaded with that icon as the fallback.
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(),
                ivBack,
                R.drawable.common_return_selector
                );
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
