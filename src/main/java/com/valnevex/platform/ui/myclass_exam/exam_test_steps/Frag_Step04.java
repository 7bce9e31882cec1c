/*
 * Shows a read-only exam summary: title, time range, description, a ten-column grid of the picked
 * students, the question titles, and a brief line with the exam name and question count. setData
 * only stores the values and formats the times. useDataToBuildView pushes them into the views,
 * first from onCreateView and again each time the fragment becomes visible. The two adapters are
 * created once and then fed fresh lists on each rebuild.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_json.StudentListJson;

import java.text.SimpleDateFormat;
import java.util.List;

public class Frag_Step04 extends BaseFragment2 {
    @BindView(R.id.tv_assessment_title)
    TextView tvTitle;
    @BindView(R.id.tv_assessment_time)
    TextView tvExamTime;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.rv_students)
    RecyclerView rvStudents;
    @BindView(R.id.rv_q_titles)
    RecyclerView rvQTitles;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    /**
     * Begin and end times are kept as already formatted text, not as raw numbers.
     */
    private String mTitle, mBeginTime, mEndTime, mDescription, mExamName;
    private List<StudentListJson.StudentListBean> mStudentListBeans;
    private List<String> mQTitles;
    /**
     * Created lazily in setData and reused by later calls.
     */
    private SimpleDateFormat mDateFormat;
    private StuAdapter mStuAdapter;
    private QTitleAdapter mQTitleAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_exam_test_step04, container, false);
        ButterKnife.bind(this, inflate);
        useDataToBuildView();
        return inflate;
    }

    /**
     * Must run before the view is created, because onCreateView builds the screen straight away
     * and reads mQTitles.size(). beginTime and endTime are given in seconds.
     */
    public void setData(String title, long beginTime, long endTime, String description, List<StudentListJson.StudentListBean> studentListBeans, String examName, List<String> qTitles) {
        mTitle = title;
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        // Seconds are scaled to the milliseconds the formatter expects, e.g. 90 becomes 90000.
        mBeginTime = mDateFormat.format(beginTime * 1000);
        mEndTime = mDateFormat.format(endTime * 1000);
        mDescription = description;
        mStudentListBeans = studentListBeans;
        mExamName = examName;
        mQTitles = qTitles;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { //不隐藏才使用数据给界面赋值
            useDataToBuildView();
        }
    }

    private void useDataToBuildView() {
        tvTitle.setText(mTitle);
        tvExamTime.setText(mBeginTime + " - " + mEndTime);
        tvDescription.setText(mDescription);
        // Adapters and layout managers are set up only on the first build; later builds just hand
        // over fresh data.
        if (mStuAdapter == null) {
            mStuAdapter = new StuAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 10);
            rvStudents.setLayoutManager(gridLayoutManager);
            rvStudents.setAdapter(mStuAdapter);
        }
        // StuAdapter copies only the beans whose notSelected is false, so unticked students never
        // appear here.
        mStuAdapter.setStudentBeans(mStudentListBeans);
        if (mQTitleAdapter == null) {
            mQTitleAdapter = new QTitleAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvQTitles.setLayoutManager(linearLayoutManager);
            rvQTitles.setAdapter(mQTitleAdapter);
        }
        // The string resource's placeholders take the exam name and then the question count, in
        // that order.
        String fromString = String.format(getString(R.string.exam_from), mExamName, mQTitles.size());
        tvBrief.setText(fromString);

        mQTitleAdapter.setQTitleList(mQTitles);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    protected void onResetSkin() {

    }
}
