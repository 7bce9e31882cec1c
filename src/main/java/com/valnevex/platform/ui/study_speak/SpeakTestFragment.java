/*
 * Runs a speaking quiz one question per pager page and reports when the user reaches the end.
 * onCreate reads the test content and resource prefix from the arguments and works out each
 * question's share of the progress bar. onCreateView builds the pager and wires the buttons.
 * mCurTestPos is the one shared cursor: onAnswerChoose uses it to reveal either the next-question
 * button or the finish button, the next-question click advances it, and stopTestSound uses it to
 * pick the page to silence. The finish button hands control to the JumpToResultListener.
 */
package com.valnevex.platform.ui.study_speak;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.custom.NoDragViewPager;
import com.valnevex.platform.ui.study.common.EachTestFragment;
import com.valnevex.platform.ui.study.common.LessonTestPagerAdapter;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SpeakTestFragment extends BaseFragment implements LessonTestPagerAdapter.AnswerChooseListener {
    @BindView(R.id.timer_progressbar)
    ProgressBar timerProgressBar;
    @BindView(R.id.tv_cur_pos)
    TextView tvCurPos;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.vp_test_content)
    NoDragViewPager viewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_next_test)
    FrameLayout flNextTest;
    @BindView(R.id.iv_next_q)
    ImageView ivNextQ;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;

    /**
     * Zero-based index of the question on screen. The user sees this value plus one.
     */
    private int mCurTestPos;
    private LessonTestContent mLessonTestContent;
    private LessonTestPagerAdapter mLessonTestAdapter;
    private String mResHead;
    /**
     * Percent of the bar per question. For example, 4 questions give 25.0, so the first question
     * shows 25 and the third shows 75.
     */
    private float progressBlock;
    private JumpToResultListener jumpToResultListener;

    public static SpeakTestFragment newInstance(String resHead, LessonTestContent testContent) {
        Bundle args = new Bundle();
        SpeakTestFragment fragment = new SpeakTestFragment();
        args.putParcelable("TestContent", testContent);
        args.putString("ResHead", resHead);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLessonTestContent = getArguments().getParcelable("TestContent");
        mResHead = getArguments().getString("ResHead");
        progressBlock = 100.0f / mLessonTestContent.Content.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speak_test, container, false);
        ButterKnife.bind(this, view);

        mLessonTestAdapter = new LessonTestPagerAdapter(getChildFragmentManager());
        mLessonTestAdapter.setTestContent(mLessonTestContent, mResHead);
        mLessonTestAdapter.setOnAnswerChooseListener(this);
        viewPager.setAdapter(mLessonTestAdapter);
        viewPager.setCouldScroll(false);
        // Pages change in code through setCurrentItem in the next-question handler. An offscreen
        // limit of 2 keeps up to two pages on each side of the current one created.
        viewPager.setOffscreenPageLimit(2);
        // Stops any playing media before the base click handling runs, then closes the activity.
        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerManager.stopSound();
                super.onClick(v);
                getActivity().finish();
            }
        });

        flNextTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must run before the increment, so it stops the question being left rather than
                // the next one.
                stopTestSound();
                mCurTestPos++;

                viewPager.setCurrentItem(mCurTestPos, true);
                // Stays hidden until the next answer shows it again through onAnswerChoose.
                flNextTest.setVisibility(View.GONE);

                // For example, with 4 questions, moving to index 1 sets the progress to (int)(25.0
                // * 2) = 50.
                timerProgressBar.setProgress((int) (progressBlock * (mCurTestPos + 1)));
                tvCurPos.setText(String.valueOf(mCurTestPos + 1));
            }
        });

        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                stopTestSound();
                super.onClick(v);
                // The listener is used without a null check, so the host must set it before the
                // last answer reveals this button.
                jumpToResultListener.jumpResult();
            }
        });

        // The first question's share, which matches index 0 plus one.
        timerProgressBar.setProgress((int) progressBlock);

        Typeface typeface = TypefaceUtil.getMSTypeface(getContext());
        tvCurPos.setTypeface(typeface);
        tvTotalCount.setTypeface(typeface);
        tvCurPos.setText(String.valueOf(mCurTestPos + 1));
        tvTotalCount.setText(String.valueOf(mLessonTestContent.Content.size()));

        return view;
    }

    private void stopTestSound() {
        // The index is the current question.
        EachTestFragment eachTestFragment = mLessonTestAdapter.getTestFragmentList().get(mCurTestPos);
        eachTestFragment.stopMediaPlayerAndRelease();
    }

    /**
     * Loads the skin's background, next-question, next and back images, and falls back to the
     * built-in drawables when no skin map exists.
     */
    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        if (null == skinMap) {
            onResetSkin();
            return;
        }

        SkinMapJson.StudySpeakQuesBean.ImageBean imageBean = skinMap.getStudySpeakQues().getImage();
        String bg = imageBean.getBg();
        String next_q = imageBean.getNextQues();
        SkinManager.loadTailToBg(bg, prlRoot, R.drawable.study_speak_q_bg);
        SkinManager.loadTailToIv(next_q, ivNextQ, R.drawable.study_speak_q_next);

        // Next and back use the common skin's up-state images.
        String ck = skinMap.getCommon().getImage().getNext().getUp();
        String bk = skinMap.getCommon().getImage().getReturnX().getUp();
        SkinManager.loadTailToIv(ck, ivNext, R.drawable.common_next);
        SkinManager.loadTailToIv(bk, ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.study_speak_q_bg);
        ivNextQ.setImageResource(R.drawable.study_speak_q_next);
        ivNext.setImageResource(R.drawable.common_next);
        ivBack.setImageResource(R.drawable.common_return);
    }

    public void setOnJumpResultListener(JumpToResultListener listener) {
        jumpToResultListener = listener;
    }

    @Override
    public void onAnswerChoose(int mark) {
        // For example, with 4 questions, an answer at index 0 to 2 shows the next-question button,
        // and the answer at index 3 shows the finish button.
        if (mCurTestPos < mLessonTestContent.Content.size() - 1) {
            flNextTest.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host to show the result after the last question.
     */
    public interface JumpToResultListener {
        void jumpResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
