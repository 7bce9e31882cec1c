/*
 * Shows one student's assessment result as a question pager plus a SelectRV strip of dots. On view
 * creation it asks the host ExamReportActivity to load data for the student id taken from the
 * arguments and shows a loading dialog. The result arrives through the public
 * onLoadStudentAssessment, which closes the dialog and, for a non-null result, fills the pager and
 * the dot strip. The pager and strip then follow each other: choosing a dot moves the pager, and
 * selecting a page scrolls the strip.
 */
package com.valnevex.platform.ui.myclass_exam_report.into_assessment_result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.json.QuestionJson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.myclass_exam.StudentAssessmentResult;
import com.valnevex.platform.custom.SelectRV;
import com.valnevex.platform.ui.myclass_exam_report.ExamReportActivity;
import com.valnevex.platform.utils.FragmentKit;

import java.util.List;

public class AssessmentResultFrag extends BaseFragment2 implements ViewPager.OnPageChangeListener, SelectRV.OnItemSelectListener {

    /**
     * Log tag taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();
    public static final String STUDENT_ID = "STUDENT_ID";
    ImageView ivBack;
    SelectRV mSelectRV;
    ViewPager mViewPager;

    /**
     * Student whose result is requested; read from the arguments in onCreate.
     */
    private int mStudentId;

    private int mQueSize;

    QuePagerAdapter mPagerAdapter;

    /**
     * Stores the student id in the arguments so it survives fragment recreation.
     */
    public static AssessmentResultFrag newInstance(int studentId) {
        Bundle bundle = new Bundle();
        bundle.putInt(STUDENT_ID, studentId);
        AssessmentResultFrag fragment = new AssessmentResultFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStudentId = getArguments().getInt(STUDENT_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_assessment_result, container,false);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentKit.removeFragmentWithShow(AssessmentResultFrag.this);
            }
        });
        mSelectRV = (SelectRV) view.findViewById(R.id.select_rv);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_ques);
        // Loading starts only after mViewPager and mSelectRV are found, because the result
        // callback fills them.
        loadStudentAssessment(mStudentId);
        return view;
    }

    private void loadStudentAssessment(int studentId) {
        ExamReportActivity activity = FragmentKit.getActivity(this, ExamReportActivity.class);
        if (activity != null) {
            // The dialog is shown only when the host is an ExamReportActivity; otherwise no
            // request is made and no dialog appears.
            showLoadingDialog("请求学生测评数据");
            activity.loadStudentAssessment(studentId);
        }
    }

    public void onLoadStudentAssessment(StudentAssessmentResult studentAssessmentResult) {
        // Dismissed before the null check so a failed load also closes the dialog.
        dismissLoadingDialog();
        // A null result shows a toast and leaves the pager and strip empty.
        if (studentAssessmentResult == null) {
            Toast.makeText(getContext(), "没有拿到学生的测评数据", Toast.LENGTH_SHORT).show();
            return;
        }
        setView(studentAssessmentResult);
    }

    @Override
    protected void onChangeSkin(String s) {

    }

    @Override
    protected void onResetSkin() {

    }

    private void setView(StudentAssessmentResult studentAssessmentResult) {
        List<QuestionJson> questionList = studentAssessmentResult.getQuestionList();
        // Report flags are integers; only 1 counts as true, any other value as false.
        boolean testFnish = studentAssessmentResult.getAssessmentReport().getFinished() == 1;
        boolean checked = studentAssessmentResult.getAssessmentReport().getChecked() == 1;
        // The finished and checked flags from the report are passed into the adapter together with
        // the assessment's resource directory.
        mPagerAdapter = new QuePagerAdapter(getChildFragmentManager())
                .setQuesList(questionList, studentAssessmentResult.getAssessment().getResDir(), true, checked, true, testFnish);
        mQueSize = questionList.size();
        // Keeps all question pages alive, one per question.
        mViewPager.setOffscreenPageLimit(mQueSize);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        // One flag per question decides which background each dot in the strip gets.
        boolean[] isFinished = getFinishedArr(questionList);
        mSelectRV.buildRv(R.drawable.white_dot_bg, R.drawable.orange_dot_bg, R.drawable.yellow_dot_bg, isFinished, false, null)
                .setSelectedListener(this);
    }

    /**
     * Builds an array parallel to the list: index i is true when question i reports getFinished()
     * == 1; an empty list gives an empty array.
     */
    private boolean[] getFinishedArr(List<QuestionJson> questionList) {
        boolean[] isFinish = new boolean[questionList.size()];
        for (int i = 0; i < questionList.size(); i++) {
            isFinish[i] = (questionList.get(i).getFinished() == 1);
        }
        return isFinish;
    }

    @Override
    public void onItemSelect(int position) {
        // Smooth-scrolls the pager to the tapped dot; the page change then reaches onPageSelected.
        mViewPager.setCurrentItem(position, true);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Keeps the dot strip's selection in step with the page shown.
     */
    @Override
    public void onPageSelected(int i) {
        mSelectRV.scrollToPositionAndNotify(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
