/*
 * Runs a sequence of test pages in a pager, one page at a time, and counts the answers as they
 * come in. newInstance packs the test content into arguments, which onCreate reads back.
 * onCreateView then builds the pager, the counters, and the handlers for the back, next, finish
 * and side-panel buttons. The page adapter reports each answer through onAnswerChoose, which
 * reveals either the next-page frame or, on the last page, the finish button. The finish button
 * hands the correct count and the total to JumpToResultListener. The skin callbacks restyle the
 * backgrounds and buttons, and they store the tail that the lazily built side panel uses later.
 */
package com.valnevex.platform.ui.study_read;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment;
import com.valnevex.platform.bean.ReadJson;
import com.valnevex.platform.bean.SkinMapJson;
import com.valnevex.platform.bean.study.LessonTestContent;
import com.valnevex.platform.custom.NoDragViewPager;
import com.valnevex.platform.ui.study.common.EachTestFragment;
import com.valnevex.platform.ui.study.common.LessonTestPagerAdapter;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.skin.SkinManager;
import com.valnevex.platform.utils.soundpool.SoundPoolManager;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

/**
 * Receives answer callbacks from LessonTestPagerAdapter and reports the final score through
 * JumpToResultListener.
 */
public class ReadTestFragment extends BaseFragment implements LessonTestPagerAdapter.AnswerChooseListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and must not be touched before
     * that call.
     */
    @BindView(R.id.iv_next) ImageView ivNext;
    @BindView(R.id.timer_progressbar) ProgressBar timerProgressBar;
    @BindView(R.id.tv_cur_pos) TextView tvCurPos;
    @BindView(R.id.tv_total_count) TextView tvTotalCount;
    @BindView(R.id.iv_read_view_text) ImageView ivReadViewText;
    @BindView(R.id.vp_test_content) NoDragViewPager viewPager;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.fl_next_test) FrameLayout flNextTest;
    @BindView(R.id.mcv_cover) MyCoverView myCoverView;
    @BindView(R.id.prl_root) PercentRelativeLayout prlRoot;



    /**
     * Zero-based index of the page on screen. Only the next-frame handler advances it, and
     * stopTestSound and onAnswerChoose rely on it matching the pager's current page.
     */
    private int mCurTestPos;
    private LessonTestContent mLessonTestContent;
    private LessonTestPagerAdapter mLessonTestAdapter;

    /**
     * Percent of the progress bar per question, computed as 100 divided by the question count.
     */
    private float progressBlock;
    private String mResHead;

    /**
     * Running sum of the values passed to onAnswerChoose.
     */
    private int corrects;

    /**
     * True while the side text panel is slid open.
     */
    private boolean isPeep;
    private String bgTail;
    /**
     * Kept from onChangeSkin because the side panel is inflated later, on its first open, and is
     * styled with this tail then.
     */
    private String textBgTail;
    private String textBtnTail;

    /**
     * Arguments travel in a Bundle under the keys read back in onCreate, so the fragment should be
     * built here. If it is built with a plain constructor, getArguments() returns null and
     * onCreate fails.
     */
    public static ReadTestFragment newInstance(String resHead, LessonTestContent lessonTestContent) {
        Bundle args = new Bundle();
        ReadTestFragment fragment = new ReadTestFragment();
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
        // Example: 4 questions give 25.0, so the bar reads 25, 50, 75 and 100 as the pages
        // advance.
        progressBlock = (float) 100 / mLessonTestContent.Content.size();
    }

    /**
     * The side panel, inflated on the first tap of ivReadViewText and reused after that.
     */
    View referView = null;

    private String mReadTitle;
    private List<ReadJson.ContentBean> mContentBeans;

    /**
     * Call this before the panel is first opened. The explain adapter is built from these values
     * at that moment, and later calls do not reach it.
     */
    public void setViewTextNeedData(String readTitle, List<ReadJson.ContentBean> Contentbeans) {
        mReadTitle = readTitle;
        mContentBeans = Contentbeans;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_test, container, false);
        ButterKnife.bind(this, view);

        // set viewPager and its adapter
        mLessonTestAdapter = new LessonTestPagerAdapter(getChildFragmentManager());
        mLessonTestAdapter.setTestContent(mLessonTestContent, mResHead);
        mLessonTestAdapter.setOnAnswerChooseListener(this);
        viewPager.setAdapter(mLessonTestAdapter);
        // Keeps one page on each side of the current page alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCouldScroll(false);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ivReadViewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                // The panel is 62% of the display width, in integer math: a width of 1080 px gives
                // 1080*62/100 = 669.
                final int width = display.getWidth();

                // First tap: inflate and style the panel, wire up the cover and the list, add the
                // panel to the root, and slide it open.
                if (referView == null) {
                    referView = LayoutInflater.from(getContext())
                            .inflate(R.layout.simple_read_content, null);
                    myCoverView.setVisibility(View.VISIBLE);
                    //换肤
                    SkinManager.loadTailToBg(textBgTail, referView, R.drawable.study_read_bg_sub);
                    // Tapping the cover closes the panel. This listener is set once, because this
                    // branch runs only once.
                    myCoverView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myCoverView.setVisibility(View.GONE);
                            ObjectAnimator.ofFloat(referView, "translationX", 0, -(width * 62 / 100)).start();
                            ObjectAnimator.ofFloat(ivReadViewText, "translationX", (width * 62 / 100), 0).start();
                            isPeep = false;
                        }
                    });
                    // set RecyclerView
                    RecyclerView rv_explain = (RecyclerView) referView.findViewById(R.id.rv_explain);
                    ReadExplainAdapter explainAdapter = new ReadExplainAdapter(mReadTitle, mContentBeans, mResHead);
                    rv_explain.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    rv_explain.setAdapter(explainAdapter);

                    PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(width * 62 / 100, ViewGroup.LayoutParams.MATCH_PARENT);
                    prlRoot.addView(referView, layoutParams);
                    // With a width of 669 the button shifts 669 to the right while the panel moves
                    // from -669 to 0, so the button travels along with the panel's edge.
                    ObjectAnimator.ofFloat(ivReadViewText, "translationX", 0, width * 62 / 100).start();
                    ObjectAnimator.ofFloat(referView, "translationX", -(width * 62 / 100), 0).start();
                    isPeep = true;
                } else {
                    // Later taps toggle the panel: close it if it is open, reopen it otherwise.
                    // The cover is visible only while the panel is open.
                    if (isPeep) {
                        myCoverView.setVisibility(View.GONE);
                        ObjectAnimator.ofFloat(referView, "translationX", 0, -(width * 62 / 100)).start();
                        ObjectAnimator.ofFloat(ivReadViewText, "translationX", (width * 62 / 100), 0).start();
                        isPeep = false;
                    } else {
                        myCoverView.setVisibility(View.VISIBLE);
                        ObjectAnimator.ofFloat(referView, "translationX", -(width * 62 / 100), 0).start();
                        ObjectAnimator.ofFloat(ivReadViewText, "translationX", 0, (width * 62 / 100)).start();
                        isPeep = true;
                    }
                }
            }
        });

        // next fl area is click
        flNextTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops sound on the page being left, so it must run before mCurTestPos changes.
                stopTestSound();
                mCurTestPos++;
                viewPager.setCurrentItem(mCurTestPos, true);
                // Stays hidden until onAnswerChoose reveals it for the next question.
                flNextTest.setVisibility(View.GONE);

                // Example: with 4 questions, moving to index 2 sets the bar to 25*3 = 75.
                timerProgressBar.setProgress((int) (progressBlock * (mCurTestPos + 1)));
                tvCurPos.setText(String.valueOf(mCurTestPos + 1));
            }
        });
        // click next jumpt to result page
        ivNext.setOnClickListener(new SoundPoolManager.OnNextClickListener() {
            @Override
            public void onClick(View v) {
                stopTestSound();
                super.onClick(v);
                // jumpToResultListener is called without a null check, so setOnJumpResultListener
                // must have been called before this tap.
                jumpToResultListener.jumpToResult(corrects, mLessonTestContent.Content.size());
            }
        });


        // The starting state shows page 1 of the total: one block of progress and a counter of 1.
        timerProgressBar.setProgress((int) progressBlock);
        Typeface typeface = TypefaceUtil.getMSTypeface(getContext());
        tvCurPos.setTypeface(typeface);
        tvTotalCount.setTypeface(typeface);
        tvCurPos.setText(String.valueOf(mCurTestPos + 1));
        tvTotalCount.setText(String.valueOf(mLessonTestContent.Content.size()));

        return view;
    }
    private void stopTestSound() {
        // Relies on the adapter's fragment list being indexed the same way as the pager's pages.
        mLessonTestAdapter.getTestFragmentList().get(mCurTestPos).stopMediaPlayerAndRelease();
    }

    @Override
    protected void onChangeSkin(String skinName) {
        SkinMapJson skinMapJson = SkinManager.getSkinMap();
        // With no skin map, falls back to the default drawables.
        if (skinMapJson == null) {
            onResetSkin();
            return;
        }

        // bgTail and textBtnTail are applied now. textBgTail waits for the side panel to be
        // created.
        SkinMapJson.StudyReadQuesBean.ImageBean imageBean = skinMapJson.getStudyReadQues().getImage();
        bgTail = imageBean.getBg();
        textBgTail = imageBean.getTextBg();
        textBtnTail = imageBean.getTextButton();
        SkinManager.loadTailToBg(bgTail, prlRoot, R.drawable.study_read_bg);
        SkinManager.loadTailToIv(textBtnTail, ivReadViewText, R.drawable.study_read_view_text);


        // common
        SkinMapJson.CommonBean.ImageBean commonBean = skinMapJson.getCommon().getImage();
        SkinManager.loadTailToIv(commonBean.getNext().getUp(), ivNext, R.drawable.common_next);
        SkinManager.loadTailToIv(commonBean.getReturnX().getUp(), ivBack, R.drawable.common_return);
    }

    @Override
    protected void onResetSkin() {
        // These defaults are the same fallback drawables that onChangeSkin passes to SkinManager.
        prlRoot.setBackgroundResource(R.drawable.study_read_bg);
        ivReadViewText.setImageResource(R.drawable.study_read_view_text);

        ivNext.setImageResource(R.drawable.common_next);
        ivBack.setImageResource(R.drawable.common_return);
    }

    private JumpToResultListener jumpToResultListener;

    /**
     * Implemented by the host to receive the correct count and the question count when the finish
     * button is tapped.
     */
    public interface JumpToResultListener {
        void jumpToResult(int corrects, int totals);
    }

    public void setOnJumpResultListener(JumpToResultListener jumpToResultListener) {
        this.jumpToResultListener = jumpToResultListener;
    }

    @Override
    public void onAnswerChoose(int isCorrect) {
        // Before the last index this reveals the next-page frame; on the last index it reveals the
        // finish button. With 4 questions, indexes 0 to 2 show the frame and index 3 shows ivNext.
        if (mCurTestPos < (mLessonTestContent.Content.size() - 1)) {
            flNextTest.setVisibility(View.VISIBLE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
        // Every call adds its value, so the score is the sum of whatever the adapter reports.
        corrects += isCorrect;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
