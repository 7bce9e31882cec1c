/*
 * Shows one quiz of picture questions in a pager that cannot be swiped, and tracks how many
 * answers were correct. The quiz content and resource folder arrive as fragment arguments. They
 * are read in onCreate and handed to the pager adapter in onCreateView. The adapter reports each
 * answer through onAnswerChoose, which adds to the correct count. It then reveals either the
 * next-question button or, on the last question, the finish button. The finish button passes the
 * totals to the OnQuesFinishListener, which must be set before it is tapped. The skin methods swap
 * the background and button images.
 */
package com.valnevex.platform.ui.study_picture;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.custom.NoDragViewPager;
import com.valnevex.platform.ui.study.common.LessonTestPagerAdapter;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * 单个题目
 *
 */

public class PictureTestFragment extends BaseFragment implements LessonTestPagerAdapter.AnswerChooseListener {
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
     * Zero-based index of the page shown; the counter label shows this value plus one.
     */
    private int mCurTestPos;
    /**
     * Running sum of the values reported by onAnswerChoose.
     */
    private int corrects;
    private LessonTestContent mLessonTestContent;
    private LessonTestPagerAdapter mLessonTestAdapter;
    private OnQuesFinishListener mQuesFinishListener;
    private String mResHead;

    public PictureTestFragment() {
    }

    public static PictureTestFragment newInstance(String resHead, LessonTestContent lessonTestContent) {
        Bundle args = new Bundle();
        PictureTestFragment fragment = new PictureTestFragment();
        // These keys must match the ones read in onCreate.
        args.putParcelable("TestContent", lessonTestContent);
        args.putString("ResHead", resHead);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLessonTestContent = getArguments().getParcelable("TestContent");
        mResHead = getArguments().getString("ResHead");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_test, container, false);
        ButterKnife.bind(this, root);

        mLessonTestAdapter = new LessonTestPagerAdapter(getChildFragmentManager());
        mLessonTestAdapter.setTestContent(mLessonTestContent, mResHead);
        mLessonTestAdapter.setOnAnswerChooseListener(this);

        viewPager.setAdapter(mLessonTestAdapter);
        // viewpager 不可滑动
        viewPager.setCouldScroll(false);
        // Keeps up to two pages on each side alive, so neighbouring questions are not rebuilt when
        // moving on.
        viewPager.setOffscreenPageLimit(2);

        ivBack.setOnClickListener(new SoundPoolManager.OnReturnClickListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                getActivity().finish();
            }
        });
        flNextTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving on hides the button again, so the new question must be answered before
                // the next step. For example, from index 0 the pager goes to 1 and the label reads
                // 2.
                mCurTestPos++;
                viewPager.setCurrentItem(mCurTestPos, true);

                flNextTest.setVisibility(View.GONE);
                tvCurPos.setText(String.valueOf(mCurTestPos + 1));
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any playing sound is stopped before the result goes to the listener.
                MediaPlayerManager.stopSoundWithCompletion();
                // Reports the correct count and the question count; with 5 questions and 3 correct
                // answers the listener gets (3, 5).
                mQuesFinishListener.onQuesFinish(corrects, mLessonTestContent.Content.size());
            }
        });
        Typeface msTypeface = TypefaceUtil.getMSTypeface(getContext());
        tvCurPos.setTypeface(msTypeface);
        tvTotalCount.setTypeface(msTypeface);

        tvCurPos.setText(String.valueOf(mCurTestPos + 1));
        tvTotalCount.setText(String.valueOf(mLessonTestContent.Content.size()));
        return root;
    }

    /**
     * 换肤
     */
    @Override
    protected void onChangeSkin(String typeId) {
        SkinMapJson skinMap = SkinManager.getSkinMap();
        // Without a skin map, the default images are restored instead.
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // Each call is given the same drawable that onResetSkin sets for that view.
        SkinManager.loadTailToBg(skinMap.getStudyPictureQues().getImage().getBg(), prlRoot, R.drawable.study_speak_q_bg);
        SkinManager.loadTailToIv(skinMap.getStudyPictureQues().getImage().getNextQues(), ivNextQ, R.drawable.study_speak_q_next);
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(), ivBack, R.drawable.common_return);
        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getNext().getUp(), ivNext, R.drawable.common_next);
    }

    /**
     * 还原皮肤
     */
    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.study_speak_q_bg);
        ivBack.setImageResource(R.drawable.common_return);
        ivNext.setImageResource(R.drawable.common_next);
        ivNextQ.setImageResource(R.drawable.study_speak_q_next);
    }

    public void setQuesFinishListener(OnQuesFinishListener listener) {
        mQuesFinishListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAnswerChoose(int correct) {
        // Only the last question, at index size minus one, shows the finish button. With 3
        // questions, answers at index 0 and 1 show the next button, and the answer at index 2
        // shows finish.
        if (mCurTestPos < mLessonTestContent.Content.size() - 1) {
            flNextTest.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
        // correct is added as given, so the adapter decides what one answer counts for.
        corrects += correct;
    }


    /**
     * Receives the final tally when the finish button is tapped.
     */
    public interface OnQuesFinishListener {
        void onQuesFinish(int correctSize, int quesSize);
    }

}
