/*
 * Shows the exam questions for answering. On view creation it shows a loading dialog and asks the
 * host StudentExamActivity to load the assessment; the activity answers through
 * onLoadedAssessment. setView then fills the question pager and the dot selector, starts a
 * countdown while the exam is neither finished nor checked, and wires the submit button on the
 * last page. Answers return to the activity through saveAnswer as a JSON array, triggered from
 * back, submit or the timer. File uploads report back through onUploadedFile and are routed to a
 * question fragment by decoding the request id.
 */
package com.valnevex.platform.ui.assignment.loadexam;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.example.baselibrary.QueFragment;
import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.json.QuestionJson;
import com.example.baselibrary.q_bean.SubmitAnswerBean;
import com.google.gson.Gson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.assignment_json.UploadFileJson;
import com.valnevex.platform.bean.myclass_exam.StudentExamJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.SelectRV;
import com.valnevex.platform.custom.TimerTextView;
import com.valnevex.platform.utils.FragmentKit;
import com.valnevex.platform.utils.skin.SkinManager;

import java.util.List;

public class DoExamFragment extends BaseFragment2 implements SelectRV.OnItemSelectListener,
        ViewPager.OnPageChangeListener {
    ImageView ivBack;
    SelectRV mSelectRV;
    ViewPager mViewPager;
    QuePagerAdapter mPagerAdapter;
    RTextView rtvSubmit;
    /**
     * Starts true so back simply removes the fragment until setView learns the exam is unfinished;
     * the timer also sets it true just before its final save.
     */
    private boolean mFinished = true;
    /**
     * Set in onDestroyView so a load result that arrives after the view is gone is ignored.
     */
    private boolean mDestroyed;
    private int mQueSize;
    TimerTextView mTvFinishCount;

    public static DoExamFragment newInstance() {
        Bundle args = new Bundle();
        DoExamFragment fragment = new DoExamFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_do_exam, container, false);
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While unfinished, back saves the answers with fromBack true instead of closing;
                // what happens next is left to the activity.
                if (!mFinished) {
                    saveAnswer(true);

                } else {
                    FragmentKit.removeFragmentWithShow(DoExamFragment.this);
                }
            }
        });

        mTvFinishCount = view.findViewById(R.id.tv_finish_count);
        mSelectRV = view.findViewById(R.id.select_rv);
        mViewPager = view.findViewById(R.id.vp_ques);
        rtvSubmit = view.findViewById(R.id.rtv_submit);
        loadAssessment();
        return view;


    }

    private void loadAssessment() {
        showLoadingDialog(getString(R.string.load_assessment));
        StudentExamActivity activity = FragmentKit.getActivity(this, StudentExamActivity.class);
        if (activity != null) {
            activity.loadAssessment();
        }
    }

    public void onLoadedAssessment(StudentExamJson examJson) {
        dismissLoadingDialog();
        // The dialog is dismissed before the destroyed check so it is cleared even when the result
        // is dropped.
        if (mDestroyed) {
            return;
        }
        if (examJson == null) {
            Toast.makeText(getContext(), "没有测评内容", Toast.LENGTH_SHORT).show();
            return;
        }
        setView(examJson);

    }

    private void setView(StudentExamJson examJson) {
        List<QuestionJson> questionList = examJson.getQuestionList();
        // The report's flags are ints: only 1 counts as true, any other value as false.
        mFinished = examJson.getAssessmentReport().getFinished() == 1;
        boolean checked = examJson.getAssessmentReport().getChecked() == 1;
        mPagerAdapter = new QuePagerAdapter(getChildFragmentManager())
                .setQuesList(questionList,
                        examJson.getAssessment().getResDir(),
                        true, checked, true, mFinished

                );
        mQueSize = questionList.size();
        // A limit equal to the question count keeps every question page in memory once created, so
        // answers entered on earlier pages remain in their fragments for getSubmitBean.
        mViewPager.setOffscreenPageLimit(mQueSize);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(this);

        boolean[] finishedArr = getFinishedArr(questionList);
        mSelectRV.buildRv(R.drawable.white_dot_bg, R.drawable.orange_dot_bg, R.drawable.yellow_dot_bg, finishedArr, !mFinished,
                null)
                .setSelectedListener(this);
        // Called by hand so the selector and submit button match the first shown page; skipped for
        // an empty list, where no page exists.
        if (mQueSize > 0) {
            onPageSelected(mViewPager.getCurrentItem());
        }
        if (!mFinished) {
            if (!checked) {
                mTvFinishCount.setVisibility(View.VISIBLE);
                long endTime = examJson.getAssessment().getEndTime();
                long currentTime = examJson.getCurrentTime();
                mTvFinishCount.setTimeUpListener(new TimerTextView.OnTimeUpListener() {
                    @Override
                    public void onTimeUp(long second) {
                        // When the timer reports 6, any running recording is stopped; when it
                        // reports 2, mFinished is set so back will leave, and the answers are
                        // saved as a normal submit.
                        if (second == 6) {
                            mPagerAdapter.tryToStopIfRecording();
                        }
                        if (second == 2) {
                            mFinished = true;
                            saveAnswer(false);
                        }
                    }
                });
                // Endpoints come from the response, not the device clock, and the run is shortened
                // by 2; e.g. end 1000 and current 400 give startTimer(598).
                mTvFinishCount.startTimer(endTime - currentTime - 2);
            }
        }

    }

    /**
     * One flag per question, true only where the question's finished value is 1; it is handed to
     * the selector with the three dot drawables.
     */
    private boolean[] getFinishedArr(List<QuestionJson> questionList) {
        boolean[] arr = new boolean[questionList.size()];
        for (int i = 0; i < questionList.size(); i++) {
            int finished = questionList.get(i).getFinished();
            arr[i] = finished == 1;
        }
        return arr;

    }

    @Override
    public void onItemSelect(int positon) {
        mViewPager.setCurrentItem(positon, true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mSelectRV.scrollToPositionAndNotify(position);
        if (!mFinished) {
            // The submit button shows only on the last page and only while unfinished; its
            // listener is set again on every page selection.
            rtvSubmit.setVisibility(position == mQueSize - 1 ? View.VISIBLE : View.INVISIBLE);
            rtvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAnswer(false);
                }
            });
        } else {
            rtvSubmit.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void saveAnswer(boolean fromBack) {
        StudentExamActivity activity = FragmentKit.getActivity(this, StudentExamActivity.class);
        if (activity != null) {
            // The adapter's answer array is serialized with Gson, and the adapter's hasDiff result
            // is passed along with the back flag.
            SubmitAnswerBean submitBean = mPagerAdapter.getSubmitBean();
            boolean hasDiff = mPagerAdapter.hasDiff();
            activity.saveAnswer(new Gson().toJson(submitBean.getAnswerArray()), fromBack, hasDiff);
        }
    }


    public void onUploadedFile(UploadFileJson json) {
        String file = json.getAnswerFile();
        // A response without a file name is ignored.
        if (TextUtils.isEmpty(file)) {
            return;
        }
        Log.d("TAG", "上传文件成功 --->" + file);
        //requestId 的组成为 xxx x x（如 100 0 0），用于确定哪个题号，哪个item，哪个文件
        int requestId = Integer.parseInt(json.getRequestId());
        String qId = cutoutQueId(requestId);
        QueFragment queFragment = mPagerAdapter.getQueFragmentByQid(Integer.parseInt(qId));
        int layoutPos = cutoutLayoutPos(requestId);
        int filePos = cutoutFilePos(requestId);

        // A question id with no matching fragment is dropped; file position 0 is treated as audio
        // and any other value as a photo.
        if (queFragment != null) {
            if (filePos == 0) {
                queFragment.onsetAudioForAdapter(file, layoutPos);
            } else {
                queFragment.onsetPhotoForAdapter(file, layoutPos);
            }
        }

    }

    private String cutoutQueId(int requestId) {
        // Everything above the last two digits is the question id: 10312 / 100 = 103.
        return String.valueOf(requestId / 100);


    }

    private int cutoutFilePos(int requestId) {
        // The last digit: 10312 % 100 = 12, then 12 % 10 = 2.
        return requestId % 100 % 10;

    }

    private int cutoutLayoutPos(int requestId) {
        // The tens digit: 10312 % 100 = 12, then 12 / 10 = 1.
        return requestId % 100 / 10;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDestroyed = true;
        // Stopping the timer here keeps its callbacks from saving answers for a view that no
        // longer exists.
        mTvFinishCount.stopTimer();
    }

    @Override
    protected void onChangeSkin(String path) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // With no skin map loaded, the default return icon is restored; otherwise the skin image
        // is loaded with that icon as the fallback.
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(),
                ivBack,
                R.drawable.common_return_selector);
    }

    @Override
    protected void onResetSkin() {
        ivBack.setImageResource(R.drawable.common_return_selector);

    }
}
