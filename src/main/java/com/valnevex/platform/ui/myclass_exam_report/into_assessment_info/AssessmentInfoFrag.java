/*
 * Shows a fixed list of questions, passed in through the arguments, in a swipeable pager with
 * previous and next arrows and a back button. onCreate reads the list and a resource string from
 * the arguments. onCreateView finds the views and, only when there is at least one question, wires
 * them through onsetDataToView. Arrow visibility is then recomputed in onPageScrolled whenever the
 * pager moves, whether by swipe or by arrow. onResume and onDestroyView tell the host, when
 * FragmentKit.getActivity yields an ExamReportActivity, that questions are being shown or removed.
 */
package com.valnevex.platform.ui.myclass_exam_report.into_assessment_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.json.QuestionJson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.ui.myclass_exam_report.ExamReportActivity;
import com.valnevex.platform.utils.FragmentKit;

import java.util.ArrayList;
import java.util.List;

public class AssessmentInfoFrag extends BaseFragment2 implements ViewPager.OnPageChangeListener {

    /**
     * Argument keys shared by newInstance and onCreate; both sides must use the same strings.
     */
    public static final String QUESTION_LIST = "QUESTION_LIST";
    public static final String RES = "RES";
    private List<QuestionJson> mQuestionList;
    /**
     * Cached question count, used both as the offscreen page limit and to find the last index
     * (mPageSize - 1).
     */
    private int mPageSize;
    private String mRes;
    private int mCurrPagePos = 0;
    ViewPager mViewPager;
    ImageView ivPrevPage;
    ImageView ivNextPage;
    ImageView ivBack;

    private QuePagerAdapter mPagerAdapter;

    /**
     * Packing the data into a Bundle lets the framework rebuild the fragment with the same list
     * and resource string after recreation.
     */
    public static AssessmentInfoFrag newInstance(ArrayList<QuestionJson> list, String res) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(QUESTION_LIST, list);
        bundle.putString(RES, res);
        AssessmentInfoFrag fragment = new AssessmentInfoFrag();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding QUESTION_LIST, as newInstance supplies.
        mQuestionList = getArguments().getParcelableArrayList(QUESTION_LIST);
        mRes = getArguments().getString(RES);
        mPageSize = mQuestionList.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view =  inflater.inflate(R.layout.fragment_assessment_info, container, false);
        // With no questions the bare layout is returned: the view fields stay null and no adapter
        // or listeners are set.
        if (mQuestionList == null || mQuestionList.size() == 0) {
            return view;
        }
        mViewPager = (ViewPager) view.findViewById(R.id.vp_exam_test);
        ivPrevPage = (ImageView) view.findViewById(R.id.iv_prev_page);
        ivNextPage = (ImageView) view.findViewById(R.id.iv_next_page);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        onsetDataToView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ExamReportActivity activity = FragmentKit.getActivity(this, ExamReportActivity.class);
        if (activity != null) {
            activity.whenShowQuestions();
        }
    }

    private void onsetDataToView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentKit.removeFragmentWithShow(AssessmentInfoFrag.this);
            }
        });
        // The adapter is built once and reused if the view is recreated, because the fragment
        // instance outlives its view.
        if (mPagerAdapter == null) {
            mPagerAdapter = new QuePagerAdapter(getChildFragmentManager())
                    .setQuesList(mQuestionList, mRes, false, false, true, true);
        }
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps every question page alive; with 10 questions all 10 stay attached, so answers on a
        // page survive moving away from it.
        mViewPager.setOffscreenPageLimit(mPageSize);
        ivNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPrevPage.setVisibility(View.VISIBLE);
                // Reads the pager's real position rather than trusting mCurrPagePos, since swipes
                // also change the page.
                mCurrPagePos = mViewPager.getCurrentItem();
                // Only advances when not already on the last page; hiding the arrow at the end is
                // done by onPageScrolled once the pager moves.
                if (mCurrPagePos < mPageSize - 1) {
                    mViewPager.setCurrentItem(mCurrPagePos + 1, true);
                    if (mCurrPagePos == mPageSize - 1) {
                        ivNextPage.setVisibility(View.GONE);
                    }
                }
            }
        });
        ivPrevPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivNextPage.setVisibility(View.VISIBLE);
                mCurrPagePos = mViewPager.getCurrentItem();
                // Only goes back when not on the first page; onPageScrolled hides the arrow on
                // reaching page 0.
                if (mCurrPagePos > 0) {
                    mViewPager.setCurrentItem(mCurrPagePos - 1, true);
                    if (mCurrPagePos == 0) {
                        ivPrevPage.setVisibility(View.GONE);
                    }
                }

            }
        });

        // Registering this fragment lets onPageScrolled keep the arrows in step with swipes as
        // well as arrow clicks.
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Skin hooks required by BaseFragment2; this screen does nothing on a skin change.
     */
    @Override
    protected void onChangeSkin(String s) {

    }

    @Override
    protected void onResetSkin() {

    }

    /**
     * Shows both arrows, then hides the one at each edge: with 5 pages, i = 4 hides next and i = 0
     * hides previous; with 1 page both are hidden.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        mCurrPagePos = i;
        ivPrevPage.setVisibility(View.VISIBLE);
        ivNextPage.setVisibility(View.VISIBLE);
        if (mCurrPagePos == mPageSize - 1) {
            ivNextPage.setVisibility(View.GONE);
        }
        if (mCurrPagePos == 0) {
            ivPrevPage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Pairs with onResume so the host learns when the question view has gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ExamReportActivity activity = FragmentKit.getActivity(this, ExamReportActivity.class);
        if (activity != null) {
            activity.whenRemoveQuestions();
        }
    }
}
