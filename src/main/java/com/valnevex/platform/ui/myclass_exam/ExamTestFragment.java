/*
 * Hosts a four-step wizard that turns the exam paper passed in the arguments into an assessment
 * assigned to students. The step layout reports clicks to performStep, which creates one child
 * fragment per step on first use, swaps it into the container and fills the summary step from the
 * earlier ones. The Next button checks the current step before moving on. The hosting ExamActivity
 * does the network work: this fragment asks it for the student list and to create the assessment,
 * and the activity calls back into onsetStudents, updateQueTip and onAssessmentCreated with the
 * results.
 */
package com.valnevex.platform.ui.myclass_exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.json.ExamPaperInfoJson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.myclass_exam.AssessmentCreatedJson;
import com.valnevex.platform.bean.myclass_json.StudentListJson;
import com.valnevex.platform.custom.CustomStepLayout;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.ui.myclass_exam.exam_test_steps.Frag_Step01;
import com.valnevex.platform.ui.myclass_exam.exam_test_steps.Frag_Step02;
import com.valnevex.platform.ui.myclass_exam.exam_test_steps.Frag_Step03;
import com.valnevex.platform.ui.myclass_exam.exam_test_steps.Frag_Step04;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ExamTestFragment extends BaseFragment2 implements CustomStepLayout.OnStepClickListener {
    /**
     * Bundle key under which newInstance stores the parcelable paper and onCreate reads it back.
     */
    public static final String PAPER_INFO = "PAPER_INFO";

    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.step_layout)
    CustomStepLayout mStepLayout;
    @BindView(R.id.rtv_next_step)
    RTextView rtvNextStep;
    @BindView(R.id.tv_update_tip)
    TextView tvUpdateTip;

    /**
     * Child fragments for steps 1 to 4 are created on first display and then kept, so entered data
     * survives moving between steps.
     */
    private Frag_Step01 frag_step01;
    private Frag_Step02 frag_step02;
    private Frag_Step03 frag_step03;
    private Frag_Step04 frag_step04;
    private ExamPaperInfoJson mPaperInfoJson;
    /**
     * Taken from the paper in onCreate and sent as a string when the assessment is created.
     */
    private int mPaperId;

    public static ExamTestFragment newInstance(ExamPaperInfoJson json) {
        Bundle args = new Bundle();
        args.putParcelable(PAPER_INFO, json);
        ExamTestFragment fragment = new ExamTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPaperInfoJson = getArguments().getParcelable(PAPER_INFO);
        // A missing paper or question list closes this fragment with a toast instead of running
        // the wizard without questions.
        if (mPaperInfoJson == null || mPaperInfoJson.getQuestionList() == null) {
            Toast.makeText(getContext(), "没有拿到测评题目", Toast.LENGTH_SHORT).show();
            FragmentKit.removeFragmentWithShow(this);
            return;
        }
        mPaperId = mPaperInfoJson.getPaper().getPaperId();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_exam_test, container, false);
        ButterKnife.bind(this, view);
        // Calling super.onClick keeps the SoundPoolManager return-click behaviour before this
        // fragment is removed.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                FragmentKit.removeFragmentWithShow(ExamTestFragment.this);
            }
        });
        mStepLayout.setOnStepClickListener(this);
        rtvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last step Next submits instead of advancing, and only if the step-2 form
                // still reports completed(). With four total steps, pressing Next on step 3 checks
                // for a selected student and advances, and pressing it on step 4 calls
                // createAssessment.
                if (mStepLayout.getCurrStep() == mStepLayout.getTotalStep()) {
                    if (frag_step02.completed())
                        createAssessment();
                } else {
                    // A failed check returns early and the layout stays on the current step; a
                    // step with no case here advances unchecked.
                    switch (mStepLayout.getCurrStep()) {
                        case 1:
                            if (!frag_step01.hasAnyQueSelected()) {
                                Toast.makeText(getContext(), "没有题目被勾选!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            break;
                        case 2:
                            if (!frag_step02.completed())
                                return;
                            break;
                        case 3:
                            if (!frag_step03.hasAnyStudentSelected()) {
                                Toast.makeText(getContext(), "未选择学生", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            break;
                    }
                    mStepLayout.gotoNextStep();
                }
            }
        });
        return view;
    }

    @Override
    public void onStepClick(int step) {
        performStep(step);
    }

    private void performStep(int step) {
        // Only step 4 labels the button OK; every other step shows Next.
        if (step == 4) {
            rtvNextStep.setText("OK");
        } else {
            rtvNextStep.setText("Next");
        }
        switch (step) {
            case 1:
                // Step 1 is the only child built from the paper; the others start empty.
                if (frag_step01 == null)
                    frag_step01 = Frag_Step01.newInstance(mPaperInfoJson);
                FragmentKit.showFragment(getChildFragmentManager(), frag_step01, R.id.step_frag_container);
                break;
            case 2:
                if (frag_step02 == null)
                    frag_step02 = new Frag_Step02();
                FragmentKit.showFragment(getChildFragmentManager(), frag_step02, R.id.step_frag_container);
                break;
            case 3:
                if (frag_step03 == null) {
                    frag_step03 = new Frag_Step03();
                }
                FragmentKit.showFragment(getChildFragmentManager(), frag_step03, R.id.step_frag_container);
                break;
            case 4:
                if (frag_step04 == null) {
                    frag_step04 = new Frag_Step04();
                }
                // The summary is refreshed on every visit from the step 1, 2 and 3 fragments, so
                // those must already exist when step 4 is shown.
                frag_step04.setData(frag_step02.getTitle(), frag_step02.getBeginTime(), frag_step02.getEndTime(),
                        frag_step02.getDescription(), frag_step03.getStudentsList(), mPaperInfoJson.getPaper().getTitle(),
                        frag_step01.getQTitleList());
                FragmentKit.showFragment(getChildFragmentManager(), frag_step04, R.id.step_frag_container);
                break;
        }
    }

    /**
     * 请求学生名单
     */
    public void requestStudents() {
        // Next stays hidden until onsetStudents runs, so it cannot be pressed while the request is
        // pending.
        rtvNextStep.setVisibility(View.INVISIBLE); // 先隐藏，等学生名单返回后再显示
        ExamActivity examActivity = FragmentKit.getActivity(this, ExamActivity.class);
        // Without the hosting ExamActivity there is nowhere to send the request, so this fails at
        // once.
        if (examActivity == null)
            throw new NullPointerException("ExamActivity为空");
        examActivity.requestStudentList();
    }

    public void onsetStudents(StudentListJson json) {
        rtvNextStep.setVisibility(View.VISIBLE);
        // If step 3 has not been created yet, the list is dropped and only the button reappears.
        if (frag_step03 != null)
            frag_step03.setStudentListJson(json);
    }

    private void createAssessment() {
        // The dialog is dismissed here only when the activity is missing; otherwise
        // onAssessmentCreated closes it once the request returns.
        showLoadingDialog(getString(R.string.submitting));
        ExamActivity examActivity = FragmentKit.getActivity(this, ExamActivity.class);
        if (examActivity == null) {
            Toast.makeText(getContext(), "发生异常，再次提交", Toast.LENGTH_SHORT).show();
            dismissLoadingDialog();
        } else {
            // Every parameter is a string: title and description from step 2, students and
            // questions already formatted by steps 3 and 1, and times and paper id converted with
            // String.valueOf.
            String assessTitle = frag_step02.getTitle();
            String selectedStudentsAsParam = frag_step03.getSelectedStudentsAsParam();
            String questionListAsParam = frag_step01.getQuestionListAsParam();
            String beginTime = String.valueOf(frag_step02.getBeginTime());
            String endTime = String.valueOf(frag_step02.getEndTime());
            String description = frag_step02.getDescription();
            examActivity.createAssessment(String.valueOf(mPaperId), assessTitle, selectedStudentsAsParam,
                    questionListAsParam, beginTime, endTime, description);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any loading dialog the host activity left open when this fragment becomes visible
        // again.
        ExamActivity activity = FragmentKit.getActivity(this, ExamActivity.class);
        if (activity != null)
            activity.dismissLoadingDialog();
    }

    /**
     * 更新题目提示
     */
    public void updateQueTip(String text) {
        tvUpdateTip.setText(text);
    }

    /**
     * 测评创建完成，有可能成功可能失败
     */
    public void onAssessmentCreated(AssessmentCreatedJson json) {
        dismissLoadingDialog();
        // Status must equal Success exactly; any other value shows the server message and keeps
        // the wizard open for another try.
        if (json.getStatus().equals("Success")) {
            Toast.makeText(getContext(), getString(R.string.test_assigned), Toast.LENGTH_SHORT).show();
            // 创建成功后返回上一页
            getActivity().onBackPressed();
        } else {
            Toast.makeText(getContext(), "发布失败：" + json.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更换皮肤
     * @param skinName 皮肤名
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // Without a skin map both views fall back to their default drawables.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }
        // Each load is also given the default drawable that onResetSkin uses.
        SkinManager.loadTailToIv(skinMapJson.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return_selector);
        SkinManager.loadTailToBg(skinMapJson.getIndex().getImage().getBackground(),
                prlRoot, R.drawable.index_background);

    }

    /**
     * 重置皮肤为默认状态
     */
    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);
        prlRoot.setBackgroundResource(R.drawable.index_background);
    }
}
