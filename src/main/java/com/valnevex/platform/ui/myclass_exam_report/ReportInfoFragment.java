/*
 * Shows the summary of one assessment: paper title, description, time range, students and question
 * titles, plus back and delete actions. On each resume while visible, it asks the host
 * ExamReportActivity to load the assessment info behind a loading dialog. The result arrives
 * through onsetAssessmentInfo, which closes the dialog and, on success, fills every view and wires
 * the click handlers. Tapping a question title adds a detail fragment, and the delete icon asks
 * for confirmation before calling the activity's deleteAssessment.
 */
package com.valnevex.platform.ui.myclass_exam_report;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_exam.RoomAssessmentInfoJson;
import com.valnevex.platform.ui.myclass_exam_report.into_assessment_info.AssessmentInfoFrag;
import com.valnevex.platform.ui.study.StudyDialog;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.ModouInfoManager;
import com.valnevex.platform.utils.skin.SkinManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ReportInfoFragment extends BaseFragment2 {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_assessment_title)
    TextView tvAssessmentTitle;
    @BindView(R.id.tv_assessment_time)
    TextView tvAssessmentTime;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.iv_delete_exam)
    ImageView ivDeleteExam;
    @BindView(R.id.rv_students)
    RecyclerView rvStudents;
    @BindView(R.id.tv_brief)
    TextView tvBrief;
    @BindView(R.id.rv_q_titles)
    RecyclerView rvQTitles;

    /**
     * Holds the last state reported by onHiddenChanged, so onResume skips the request while this
     * fragment is hidden.
     */
    private boolean mIsHidden;

    public static ReportInfoFragment newInstance() {
        Bundle args = new Bundle();
        ReportInfoFragment fragment = new ReportInfoFragment();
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
        View rootView = inflater.inflate(R.layout.fragment_report_exam_info, container, false);
        // Fills the @BindView fields from rootView; the listener below needs ivBack already set.
        ButterKnife.bind(this, rootView);

        // 返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("TAG", "onResume: ---> Info:" + mIsHidden);
        if (!mIsHidden) {
            requestAssessmentInfo();
        }
    }

    private void requestAssessmentInfo() {
        showLoadingDialog("");
        // The host activity performs the actual load; this fragment only shows the loading state
        // until the result comes back.
        ExamReportActivity activity = FragmentKit.getActivity(this, ExamReportActivity.class);
        if (activity != null) {
            showLoadingDialog("");
            activity.requestRoomAssessmentInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mIsHidden = hidden;
    }

    /**
     * Public so the host can deliver the loaded data. The dialog closes whatever the outcome, but
     * views are filled only when the status is exactly "Success"; any other status leaves the
     * earlier contents in place. The status must not be null.
     */
    public void onsetAssessmentInfo(final RoomAssessmentInfoJson assessmentInfo) {
        dismissLoadingDialog();

        if (assessmentInfo.getStatus().equals("Success")) {

            // 信息赋值
            buildViewWithData(assessmentInfo);
        }
    }

    private void buildViewWithData(final RoomAssessmentInfoJson assessmentInfo) {
        // 试卷名称
        String paper = assessmentInfo.getAssessment().getPaper();
        tvAssessmentTitle.setText(paper);

        // 考试描述
        String assessmentDescription = assessmentInfo.getAssessment().getAssessmentDescription();
        tvDescription.setText(assessmentDescription);

        // 考试时间
        long beginTime = assessmentInfo.getAssessment().getBeginTime();
        long endTime = assessmentInfo.getAssessment().getEndTime();
        // Formats with the device's default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Begin and end times are treated as seconds, while SimpleDateFormat needs milliseconds,
        // so a value of 90 becomes 90000 before formatting.
        String assessmentTime = dateFormat.format(beginTime * 1000) + " - " + dateFormat.format(endTime * 1000);
        tvAssessmentTime.setText(assessmentTime);

        // 考试学生
        StudentsInfoAdapter studentsInfoAdapter = new StudentsInfoAdapter(assessmentInfo.getStudentList());
        rvStudents.setAdapter(studentsInfoAdapter);
        // Lays students out ten per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 10);
        rvStudents.setLayoutManager(gridLayoutManager);

        // 内容: 详情
        String brief = String.format(getActivity().getResources().getString(R.string.exam_from), assessmentInfo.getAssessment().getPaper(), assessmentInfo.getQuestionList().size());
        tvBrief.setText(brief);

        // 题目内容
        // 内容标题
        QTitleAdapter qTitleAdapter = new QTitleAdapter(assessmentInfo.getQuestionList());
        rvQTitles.setAdapter(qTitleAdapter);
        rvQTitles.setLayoutManager(new LinearLayoutManager(getContext()));
        rvQTitles.setHasFixedSize(true);
        // Turning off nested scrolling lets this list scroll together with its enclosing scrolling
        // parent instead of on its own.
        rvQTitles.setNestedScrollingEnabled(false);

        // 单击题目, 进入题目详情
        qTitleAdapter.setItemClickListener(new QTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                ModouInfoManager.setArrangeWork(false);
                String resDir = assessmentInfo.getAssessment().getResDir();
                // Every tap passes the full question list and the resource directory, not only the
                // tapped question. The raw cast requires getQuestionList to return an ArrayList.
                FragmentKit.addFragmentWithHide(AssessmentInfoFrag.newInstance((ArrayList) assessmentInfo.getQuestionList(), resDir),
                        ReportInfoFragment.this);
            }
        });

        ivDeleteExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StudyDialog studyDialog = StudyDialog.newInstance(getString(R.string.recall_this_assessment));
                // Not cancelable, so the dialog closes only through one of its two buttons.
                studyDialog.setCancelable(false);
                studyDialog.show(getActivity().getSupportFragmentManager(), "StudyDialog");
                studyDialog.setOnBtnClickListener(new StudyDialog.onBtnClickListener() {
                    @Override
                    public void onBtnCancel() {
                        studyDialog.dismiss();
                    }

                    @Override
                    public void onBtnDetermine() {
                        ExamReportActivity activity = (ExamReportActivity) getActivity();
                        // getActivity returns null once the fragment is detached, so the delete is
                        // skipped in that case while the dialog is still dismissed.
                        if (activity != null) {
                            activity.deleteAssessment();
                        }
                        studyDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a loading dialog that is still open when the view goes away, for instance if the
        // data never arrived.
        dismissLoadingDialog();
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson mapJson = SkinManager.getSkinMap();
        // Without a skin map, the default return icon is restored instead.
        if (mapJson == null) {
            onResetSkin();
            return;
        }

        // Loads the skin's return-button image into ivBack, with the default selector passed as
        // the third argument.
        SkinManager.loadTailToIv(mapJson.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
    }
}
