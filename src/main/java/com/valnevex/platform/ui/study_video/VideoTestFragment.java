/*
 * Shows a lesson's quiz after the video as pages in a ViewPager that cannot be swiped. The test
 * content and the resource folder travel in the Bundle made by newInstance, are read in onCreate,
 * and are passed to LessonTestPagerAdapter in onCreateView. When the adapter reports an answer,
 * the fragment reveals either the next-question button or, on the last question, the next button
 * that hands control to JumpToResultListener. The position counter is shown one-based, and skin
 * images come from SkinManager, falling back to the bundled drawables.
 */
package com.valnevex.platform.ui.study_video;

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

public class VideoTestFragment extends BaseFragment implements LessonTestPagerAdapter.AnswerChooseListener {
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
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_next_q)
    ImageView ivNextQ;
    @BindView(R.id.prl_root)
    PercentRelativeLayout prlRoot;


    private LessonTestContent mLessonTestContent;
    /**
     * Zero-based index of the question on screen; starts at 0 and only grows, one step per
     * next-question tap.
     */
    private int mCurTestPos;
    private LessonTestPagerAdapter mLessonTestAdapter;

    /**
     * Must be set through setOnJumpResultListener before the next button can be tapped, because
     * the click handler calls it without a null check.
     */
    private JumpToResultListener jumpToResultListener;
    private String mResHead;

    public static VideoTestFragment newInstance(String resHead, LessonTestContent lessonTest) {
        Bundle bundle = new Bundle();
        VideoTestFragment fragment = new VideoTestFragment();
        bundle.putParcelable("TestContent", lessonTest);
        bundle.putString("ResHead", resHead);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments built by newInstance; the keys here must match the ones it writes.
        mLessonTestContent = getArguments().getParcelable("TestContent");
        mResHead = getArguments().getString("ResHead");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_test, container, false);
        ButterKnife.bind(this, view);

        mLessonTestAdapter = new LessonTestPagerAdapter(getChildFragmentManager());
        mLessonTestAdapter.setTestContent(mLessonTestContent, mResHead);
        mLessonTestAdapter.setOnAnswerChooseListener(this);

        viewPager.setAdapter(mLessonTestAdapter);
        // Paging happens only through the next-question button, never by swiping.
        viewPager.setCouldScroll(false);//是否允许viewpager滑动
        // Keeps two pages on each side of the current one alive, so nearby questions are not
        // rebuilt.
        viewPager.setOffscreenPageLimit(2);//缓存页面数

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
                // The index moves first, so the page shown and the counter agree: moving from
                // index 0 to 1 shows "2".
                mCurTestPos++;
                viewPager.setCurrentItem(mCurTestPos, true);

                // Hidden again until onAnswerChoose reports an answer on the new page.
                flNextTest.setVisibility(View.GONE);
                tvCurPos.setText(String.valueOf(mCurTestPos + 1));
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any sound that is playing before the results are shown.
                MediaPlayerManager.stopSoundWithCompletion();
                jumpToResultListener.jumpResult();
            }
        });

        Typeface msTypeface = TypefaceUtil.getMSTypeface(getContext());
        tvCurPos.setTypeface(msTypeface);
        tvTotalCount.setTypeface(msTypeface);

        tvCurPos.setText(String.valueOf(mCurTestPos + 1));
        // The total is the number of questions; with 5 questions the screen starts at "1" of "5".
        tvTotalCount.setText(String.valueOf(mLessonTestContent.Content.size()));

        return view;
    }

    public void setOnJumpResultListener(JumpToResultListener jumpToResultListener) {
        this.jumpToResultListener = jumpToResultListener;
    }

    @Override
    public void onAnswerChoose(int mark) {
        // With 5 questions, indexes 0 to 3 reveal the next-question button and index 4, the last,
        // reveals the results button.
        if (mCurTestPos < mLessonTestContent.Content.size() - 1) {
            flNextTest.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // ---------------------------------- 换肤相关 ---------------------------------------

    @Override
    protected void onChangeSkin(String skinString) {

        SkinMapJson skinMap = SkinManager.getSkinMap();
        // With no skin map loaded, the default drawables are used.
        if (skinMap == null) {
            onResetSkin();
            return;
        }
        // Each skin image gets the same fallback drawable that onResetSkin sets, so both paths end
        // with matching defaults.
        SkinManager.loadTailToBg(skinMap.getStudyVideoQues().getImage().getBg(),
                prlRoot, R.drawable.study_speak_q_bg);

        SkinManager.loadTailToIv(skinMap.getStudyVideoQues().getImage().getNextQues(),
                ivNextQ, R.drawable.study_speak_q_next);

        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getReturnX().getUp(),
                ivBack, R.drawable.common_return);

        SkinManager.loadTailToIv(skinMap.getCommon().getImage().getNext().getUp(),
                ivNext, R.drawable.common_next);
    }

    @Override
    protected void onResetSkin() {
        prlRoot.setBackgroundResource(R.drawable.study_speak_q_bg);
        ivBack.setImageResource(R.drawable.common_return);
        ivNext.setImageResource(R.drawable.common_next);
        ivNextQ.setImageResource(R.drawable.study_speak_q_next);
    }

    /**
     * Implemented by the host to leave the quiz for the results screen.
     */
    public interface JumpToResultListener {
        void jumpResult();
    }
}
