/*
 * Shows an exam's report screen: whether the exam is pending, running or over, a per-student
 * progress list, and total, objective and subjective score breakdowns. Each time the fragment
 * resumes while not hidden, it shows a loading dialog and asks the host ExamReportActivity to
 * fetch the report. That activity later calls onsetAssessmentState, which closes the dialog and,
 * on a "Success" status, fills every bound view from the report. The student-progress adapter is
 * created on the first fill and reused afterwards. Every fill with a nonzero countSum also sets
 * the two static flags, which stay visible to other code.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentReportJson;
import com.valnevex.platform.ui.myclass_exam_read.ExamReadActivity;
import com.valnevex.platform.utils.CustomCovertUtil;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.Collections;
import java.util.List;

/**
 * 测试状态 Fragment
 */
public class ReportStateFragment extends BaseFragment2 {

    /**
     * Static, so all instances share them; buildViewWithData sets them from the report's
     * hasObj/hasSub fields, where only the value 1 counts as true. A report whose countSum is 0
     * returns before reaching that assignment, so the flags keep the previous report's values.
     */
    public static boolean sHasObj, sHasSub;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_assessment_state)
    TextView tvAssessmentState;
    @BindView(R.id.rv_student_progress)
    RecyclerView rvStudentProgress;

    @BindView(R.id.ll_accounting_report)
    LinearLayout llReport;
    @BindView(R.id.ll_obj)
    LinearLayout llObj;
    @BindView(R.id.ll_sub)
    LinearLayout llSub;

    @BindView(R.id.ll_total_score_level) LinearLayout llTotalScoreLevel;
    @BindView(R.id.ll_whole_students_count) LinearLayout llWholeStudentCount;
    @BindView(R.id.ll_whole_students_list) LinearLayout llWholeStudentList;

    @BindView(R.id.ll_average_time) LinearLayout llAverageTime;
    @BindView(R.id.tv_average_accuracy) TextView tvAverageAccuracy;
    @BindView(R.id.tv_largest_accuracy) TextView tvLargestAccuracy;
    @BindView(R.id.tv_lowest_accuracy) TextView tvLowestAccuracy;

    @BindView(R.id.ll_obj_levels_title) LinearLayout llObjLevelsTitle;

    @BindView(R.id.ll_obj_students_count) LinearLayout llObjStudentsCount;
    @BindView(R.id.ll_obj_students_list) LinearLayout llObjStudentsList;

    @BindView(R.id.rv_obj_every_q_info) RecyclerView rvObjEveryQInfo;

    @BindView(R.id.tv_average_score) TextView tvAverageScore;
    @BindView(R.id.tv_largest_score) TextView tvLargestScore;
    @BindView(R.id.tv_lowest_score) TextView tvLowestScore;

    @BindView(R.id.ll_sub_level) LinearLayout llSubLevel;
    @BindView(R.id.ll_sub_students_count) LinearLayout llSubStudentsCount;
    @BindView(R.id.ll_sub_students_list) LinearLayout llSubStudentsList;

    @BindView(R.id.rv_sub_every_q_info) RecyclerView rvSubEveryQInfo;

    @BindView(R.id.prl_focus)
    RelativeLayout rlFocus;

    /**
     * Created lazily on the first successful fill and kept for later fills. Its check listener is
     * attached only then, so it reads the assessment id of that first report.
     */
    private StudentStateAdapter mStateAdapter;

    /**
     * Mirrors the last value passed to onHiddenChanged and starts false, so the first onResume
     * always requests data.
     */
    private boolean mIsHidden;

    /**
     * The arguments Bundle is empty; the fragment reads all of its data from the host activity's
     * callback instead.
     */
    public static ReportStateFragment newInstance() {
        Bundle args = new Bundle();
        ReportStateFragment fragment = new ReportStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_report_exam_state, container, false);
        // Fills the @BindView fields through ReportStateFragment_ViewBinding. It must run before
        // ivBack is used, because every bound field is null until then.
        ButterKnife.bind(this, view);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "onResume: ---> isHidden:" + mIsHidden);
        // The report is fetched again on every visible resume, so the screen refreshes each time
        // the user returns to it.
        if(!mIsHidden) requestAssessmentReport();
    }

    private void requestAssessmentReport() {
        // The request runs only when a host ExamReportActivity is obtained. The loading dialog
        // shown here stays up until onsetAssessmentState or onDestroyView dismisses it.
        ExamReportActivity activity = FragmentKit.getActivity(this,
                ExamReportActivity.class);
        if(activity != null) {
            showLoadingDialog("");
            activity.requestAssessmentReport();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.mIsHidden = hidden;

        // When the fragment becomes visible, focus is taken from the three lists and given to
        // rlFocus.
        if(!hidden) {
            rvStudentProgress.clearFocus();
            rvSubEveryQInfo.clearFocus();
            rvObjEveryQInfo.clearFocus();

            rlFocus.requestFocus();
        }
    }

    /**
     * 在请求到所有数据后被调用以设置界面
     */
    public void onsetAssessmentState(AssessmentReportJson assessmentReport) {
        dismissLoadingDialog();
        // The dialog closes whatever the status, but only a "Success" report rebuilds the views;
        // any other status leaves the previous content on screen.
        if(assessmentReport.getStatus().equals("Success"))
            buildViewWithData(assessmentReport);
    }

    private void buildViewWithData(final AssessmentReportJson assessmentReport) {
        //1.设置测试状态，设置学生状态 0,考试未开始  1,考试进行中  2,考试已结束
        final int state;
        long currentTime = assessmentReport.getCurrentTime();
        long beginTime = assessmentReport.getAssessment().getBeginTime();

        // Example: with begin 200 and end 300, a current time of 150 gives state 0, 250 gives 1,
        // and 300 gives 2. Only state 2 shows the submitted and unsubmitted counts.
        if(currentTime < beginTime) {
            tvAssessmentState.setText(getString(R.string.test_not_start));
            state = 0;
        } else {
            int finished = 0, unFinished = 0;
            for (AssessmentReportJson.OverViewBean item : assessmentReport.getOverView()) {
                // Any finished value other than 1 counts as unfinished.
                if(item.getFinished() == 1)
                    finished++;
                else
                    unFinished++;
            }

            //考试进行中显示考试状态，考试结束后显示已交卷人数和未交卷人数
            if (currentTime < assessmentReport.getAssessment().getEndTime()) {
                tvAssessmentState.setText(getString(R.string.test_processing_2));
                state = 1;
            }
            else {
                String statistics = String.format(getString(R.string.submission_passed),
                        finished, unFinished);
                tvAssessmentState.setText(statistics);
                state = 2;
            }
        }

        if(mStateAdapter == null) {
            mStateAdapter = new StudentStateAdapter(this);
            /*给studentState input 状态,跟上面的tvAssessmentState的逻辑是一样*/
            rvStudentProgress.setAdapter(mStateAdapter);
            rvStudentProgress.setLayoutManager(new LinearLayoutManager(getContext()));
            rvStudentProgress.addItemDecoration(new DividerItemDecoration(getContext(),
                    DividerItemDecoration.VERTICAL));
            /*
             * 设定RecyclerView内所有元素的大小都是固定的，那么在对Adapter进行更新时，RecyclerView会避免去调用requestLayout()方法。
             * */
            rvStudentProgress.setHasFixedSize(true);
            rvStudentProgress.setNestedScrollingEnabled(false);

            //响应点击跳转阅卷页面
            mStateAdapter.setOnCheckAssessmentListener(new StudentStateAdapter.OnCheckAssessmentListener() {
                @Override
                public void onCheck() {
                    int mAssessmentId = assessmentReport.getAssessment().getAssessmentId();
                    Intent intent;
                    intent = ExamReadActivity.getStartIntent(getContext(),
                            String.valueOf(mAssessmentId));
                    startActivity(intent);

                }
            });
        }
        // Runs on every fill, so the progress list always shows the latest overview, student list
        // and state.
        mStateAdapter.setData(assessmentReport.getOverView(), assessmentReport.getStudentList(), state);
        // When countSum is 0, the whole report section is hidden and nothing below is filled.
        if(assessmentReport.getCountSum() == 0)
        {
            llReport.setVisibility(View.GONE);
            return;
        }

        llReport.setVisibility(View.VISIBLE);

        //2.设置客观题+主观题
        sHasObj = assessmentReport.getAssessment().getHasObj() == 1;
        sHasSub = assessmentReport.getAssessment().getHasSub() == 1;

        //3.设置总成绩状态
        //已经收集好每个状态后，应将list顺序反过来，方便循环操作
        List<AssessmentReportJson.DetailBean.TotalScoreBean.LevelBean> totalScoreLevels = assessmentReport.getDetail().getTotalScore().getLevel();
        // reverse works in place on the report's own list, so calling this twice on the same
        // report object would flip the order back. The loop below needs at least five levels and
        // reads only the first five after reversing. For example, [A,B,C,D,E] becomes [E,D,C,B,A],
        // and E goes into child 1.
        Collections.reverse(totalScoreLevels);

        for (int i = 1; i <= 5; i++) {
            final AssessmentReportJson.DetailBean.TotalScoreBean.LevelBean totalScoreLevel = totalScoreLevels.get(i - 1);
            //a.设置等级图片
            ImageView iv = (ImageView) llTotalScoreLevel.getChildAt(i);
            iv.setImageResource(CustomCovertUtil.convertToLevelStateSrc(totalScoreLevel.getTitle()));
            //b.设置不同等级的人数
            TextView tv = (TextView) llWholeStudentCount.getChildAt(i);
            int size = totalScoreLevel.getStudents().size();
            tv.setText(size + "");
            //c.设置不同等级的学生头像列表
            if (size != 0) {
                RecyclerView rv = (RecyclerView) llWholeStudentList.getChildAt(i);
                UserIconAdapter userIconAdapter = new UserIconAdapter(assessmentReport.getStudentList(), totalScoreLevel.getStudents());
                rv.setAdapter(userIconAdapter);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(layoutManager);
            }
        }

        // Each section's own builder runs only when its flag is true; otherwise the section is
        // hidden.
        if(sHasObj) { onHasObj(assessmentReport); }
        else { llObj.setVisibility(View.GONE); }

        if(sHasSub) { onHasSub(assessmentReport); }
        else { llSub.setVisibility(View.GONE); }
    }

    /**
     * 构造客观题部分
     */
    private void onHasObj(AssessmentReportJson assessmentReport) {
        //a.隐藏平均时长，设置客观题的平均准确率、最高准确率、最低准确率
        AssessmentReportJson.DetailBean.ObjScoreBean objScore = assessmentReport.getDetail().getObjScore();

        // The objective section always hides the average-time row and shows its three accuracy
        // values as the raw number followed by "%".
        llAverageTime.setVisibility(View.GONE);
        tvAverageAccuracy.setText(objScore.getAverage() + "%");
        tvLargestAccuracy.setText(objScore.getHighest() + "%");
        tvLowestAccuracy.setText(objScore.getLowest() + "%");

        List<AssessmentReportJson.DetailBean.ObjScoreBean.LevelBean> objScoreLevels = objScore.getLevel();
        // Same in-place reversal and five-level requirement as the total-score levels.
        Collections.reverse(objScoreLevels);
        //b:设置客观题各等级的文字、人数、学生头像列表
        for (int i = 1; i <= 5; i++) {
            AssessmentReportJson.DetailBean.ObjScoreBean.LevelBean objScoreLevel = objScoreLevels.get(i - 1);

            //i.设置等级文字
            TextView tvLevel = (TextView) llObjLevelsTitle.getChildAt(i);
            tvLevel.setText(objScoreLevel.getTitle());
            //ii:设置客观题各等级人数
            TextView tv = (TextView) llObjStudentsCount.getChildAt(i);
            int size = objScoreLevel.getStudents().size();
            tv.setText(size + "");
            //iii:设置客观题各等级学生头像列表
            if(size != 0) {
                RecyclerView rv = (RecyclerView) llObjStudentsList.getChildAt(i);
                UserIconAdapter userIconAdapter = new UserIconAdapter(assessmentReport.getStudentList(), objScoreLevel.getStudents());
                rv.setAdapter(userIconAdapter);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(layoutManager);
            }
        }

        //c:客观题每一题的信息
        List<AssessmentReportJson.DetailBean.QuestionsBean.ObjQuesBean> objQues = assessmentReport.getDetail().getQuestions().getObjQues();

        // A new adapter is created on every fill rather than updating the old one.
        ObjQInfoAdapter objQInfoAdapter = new ObjQInfoAdapter(objQues);
        rvObjEveryQInfo.setAdapter(objQInfoAdapter);
        rvObjEveryQInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvObjEveryQInfo.setHasFixedSize(true);
        rvObjEveryQInfo.setNestedScrollingEnabled(false);
    }

    /**
     * 构造主观题部分
     */
    private void onHasSub(AssessmentReportJson assessmentReport) {
        AssessmentReportJson.DetailBean.SubScoreBean subScore = assessmentReport.getDetail().getSubScore();
        //a:设置平均分+最高分+最低分
        tvAverageScore.setText(subScore.getAverage() + "");
        tvLargestScore.setText(subScore.getHighest() + "");
        tvLowestScore.setText(subScore.getLowest() + "");

        List<AssessmentReportJson.DetailBean.SubScoreBean.LevelBean> subScoreLevels = subScore.getLevel();
        Collections.reverse(subScoreLevels);
        //b:设置主观题各等级的文字、人数、学生头像列表
        for (int i = 1; i <= 5; i++) {
            AssessmentReportJson.DetailBean.SubScoreBean.LevelBean subScoreLevel = subScoreLevels.get(i - 1);

            //i.设置等级文字
            TextView tvLevel = (TextView) llSubLevel.getChildAt(i);
            tvLevel.setText(CustomCovertUtil.convertToDesLevel(subScoreLevel.getTitle()));
            tvLevel.setTextColor(CustomCovertUtil.convertToDesColor(subScoreLevel.getTitle()));
            //ii:设置主观题各等级人数
            TextView tv = (TextView) llSubStudentsCount.getChildAt(i);
            int size = subScoreLevel.getStudents().size();
            tv.setText(size + "");
            //iii:设置主观题各等级学生头像列表
            if(size != 0) {
                RecyclerView rv = (RecyclerView) llSubStudentsList.getChildAt(i);
                UserIconAdapter userIconAdapter = new UserIconAdapter(assessmentReport.getStudentList(), subScoreLevel.getStudents());
                rv.setAdapter(userIconAdapter);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(layoutManager);
            }
        }

        //C：主观题每一题的信息
        List<AssessmentReportJson.DetailBean.QuestionsBean.SubQuesBean> subQues  = assessmentReport.getDetail().getQuestions().getSubQues();

        SubQInfoAdapter adapter = new SubQInfoAdapter(subQues);
        rvSubEveryQInfo.setAdapter(adapter);
        rvSubEveryQInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSubEveryQInfo.setHasFixedSize(true);
        rvSubEveryQInfo.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a loading dialog still open from a request whose callback has not arrived, before
        // the view goes away.
        dismissLoadingDialog();
    }

    @Override
    protected void onChangeSkin(String url) {
        // Without a skin map, the back button falls back to the default drawable.
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        if(null == skinMapJson) {
            onResetSkin();
            return;
        }

        String upurl = skinMapJson.getCommon().getImage().getReturnX().getUp();
        // Loads the skin's "up" return image into ivBack, passing the default return selector
        // along with the URL.
        SkinManager.loadTailToIv(upurl, ivBack, R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
