/*
 * Shows the report for a custom course review task. newInstance puts the report in the arguments,
 * onCreate reads it back, and onCreateView uses it, so the report must be present by the time the
 * view is built. onCreateView compares the report's current time with the work's end time to pick
 * either a "finished" line with counts or an "ongoing" line. When statistics exist, it also fills
 * two lists. The Unbinder saved during view creation clears the bound view fields in
 * onDestroyView.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;
import com.valnevex.platform.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义复习页面
 */
public class WorkStateCustomCourseReviewFragment extends Fragment{

    public static final String WORK_REPORT = "Work_Report";

    @BindView(R.id.tv_work_state_tip)
    TextView tvWorkStateTip;
    @BindView(R.id.tv_work_state)
    TextView tvWorkState;
    @BindView(R.id.tv_count_report_tip)
    TextView tvCountReportTip;
    @BindView(R.id.tv_time_avg)
    TextView tvTimeAvg;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;

    /**
     * Set only from the arguments in onCreate, and onCreateView reads it without a null check, so
     * the fragment has to be created through newInstance.
     */
    private WorkReportJson mWorkReportJson;
    /**
     * Keeps the binding from onCreateView so onDestroyView can release the view fields that belong
     * to that view.
     */
    private Unbinder unbinder;

    /**
     * The report goes into the arguments bundle, which the framework restores when it recreates
     * the fragment, rather than into a field.
     */
    public static WorkStateCustomCourseReviewFragment newInstance(WorkReportJson workReport) {
        Bundle args = new Bundle();
        args.putParcelable(WORK_REPORT, workReport);

        WorkStateCustomCourseReviewFragment fragment = new WorkStateCustomCourseReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public WorkStateCustomCourseReviewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mWorkReportJson = getArguments().getParcelable(WORK_REPORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_state_custom_course_review, container, false);
        unbinder = ButterKnife.bind(this, view);

        //解析时间
        long dTime = 0;
        // End time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone and turned
        // into seconds. If parsing fails, dTime stays 0, so any positive current time counts as
        // past the deadline.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = simpleDateFormat.parse(mWorkReportJson.getWorkInfo().getWork().getEnd_time());
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(date);
            dTime = mCalendar.getTimeInMillis() / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The comparison is strict, so a current time equal to the end time still shows the task
        // as ongoing.
        if (mWorkReportJson.getCurrentTime() > dTime) {
            // 作业截至
            String str = String.format(getActivity().getResources().getString(R.string.this_custom_work_is_dead), mWorkReportJson.getCompletedInfo().getWorkStatus().getFinished(), mWorkReportJson.getCompletedInfo().getWorkStatus().getNotfinished());
            tvWorkState.setText(str);
        } else {
            // 作业进行中
            String str = getActivity().getResources().getString(R.string.homework_ongoing);
            tvWorkState.setText(str);
            // INVISIBLE hides the count tip and average time but keeps the space they take in the
            // layout.
            tvCountReportTip.setVisibility(View.INVISIBLE);
            tvTimeAvg.setVisibility(View.INVISIBLE);
        }

        //要先判断Statistic是否有null值
        if (mWorkReportJson.getCompletedInfo().getStatistic() != null) {
            // This text is set even while the task is ongoing, where the view was hidden above.
            tvTimeAvg.setText("本次任务平均用时"+ TimeUtils.getFormatTime(mWorkReportJson.getCompletedInfo().getTimeAvg())+"，课程复习具体完成情况如下:");

            //Completed_Information
            DemoAdapter demoAdapter1 = new DemoAdapter(mWorkReportJson.getCompletedInfo().getStatistic().getWorkItem());
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
            // The first list scrolls sideways over the work items, and the second list keeps the
            // default vertical layout for the results.
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview1.setLayoutManager(layoutManager1);
            recyclerview1.setAdapter(demoAdapter1);
            // Stops this list from taking part in nested scrolling with any parent.
            recyclerview1.setNestedScrollingEnabled(false);


            DemoAdapter2 demoAdapter2 = new DemoAdapter2(getActivity() ,mWorkReportJson.getCompletedInfo().getStatistic().getWorkResult());
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
            recyclerview2.setLayoutManager(layoutManager2);
            recyclerview2.setAdapter(demoAdapter2);
            recyclerview2.setNestedScrollingEnabled(false);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields of the destroyed view, and this works only once after each
        // successful onCreateView.
        unbinder.unbind();
    }
}
