/*
 * Lets the user page through an exam paper's questions in a ViewPager and mark which ones to
 * include; all are included at first. mQuesSelected keeps one flag per question, indexed by
 * mCurrPagePos, which onPageSelected keeps in step with the pager, and the toggle button flips the
 * current entry. Every change runs updateSelectTip, which refreshes the position labels and pushes
 * a total/selected summary to the parent ExamTestFragment. hasAnyQueSelected,
 * getQuestionListAsParam and getQTitleList all walk the same flags in question order.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.json.ExamPaperInfoJson;
import com.example.baselibrary.json.QuestionJson;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseFragment2;
import com.valnevex.platform.ui.myclass_exam.ExamTestFragment;

import java.util.ArrayList;
import java.util.List;

public class Frag_Step01 extends BaseFragment2 implements ViewPager.OnPageChangeListener{

    @BindView(R.id.vp_exam_test)
    ViewPager vpExamTest;
    @BindView(R.id.iv_prev_page)
    ImageView ivPrevPage;
    @BindView(R.id.iv_next_page)
    ImageView ivNextPage;
    @BindView(R.id.cb_confirm)
    ImageView ivSelect;
    @BindView(R.id.tv_cur_pos)
    TextView tvCurQuePos;
    @BindView(R.id.tv_total_count)
    TextView tvTotalQueCount;

    //试卷信息Json
    private ExamPaperInfoJson mPaperInfoJson;
    //配合ViewPager使用的适配器
    private QuePagerAdapter mPagerAdapter;

    //当前页索引
    private int mCurrPagePos = 0;

    //考试题列表
    private List<QuestionJson> mQuestionList;

    //页数大小
    private int mPageSize;

    //是否被选择
    private boolean[] mQuesSelected;

    /**
     * The "PAPER_INFO" key must match the one read in onCreate.
     */
    public static Frag_Step01 newInstance(ExamPaperInfoJson paperInfoJson) {

        Bundle args = new Bundle();
        args.putParcelable("PAPER_INFO", paperInfoJson);
        Frag_Step01 fragment = new Frag_Step01();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //传入的试卷数据
        mPaperInfoJson = getArguments().getParcelable("PAPER_INFO");
        // With no paper data the user gets a toast and the fragment is left through a back press.
        if (mPaperInfoJson == null) {
            Toast.makeText(getContext(), "没有拿到测评题目",Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        } else {
            mQuestionList = mPaperInfoJson.getQuestionList();
            //存储页数大小
            mPageSize = mQuestionList.size();
            //初始化每页默认选中状态
            mQuesSelected = new boolean[mPageSize];
            // Every question starts selected, so a user who changes nothing keeps the whole paper.
            for (int i = 0; i <mPageSize ; i++) {
                mQuesSelected[i] = true;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_test_step01, container, false);

        ButterKnife.bind(this, view);

        // The adapter is built only once and reused when the view is recreated, so the same
        // question pages come back.
        if (mPagerAdapter == null) {
            mPagerAdapter = new QuePagerAdapter(getChildFragmentManager())
                    .setQuesList(mPaperInfoJson.getQuestionList(),
                            mPaperInfoJson.getPaper().getResDir(),
                            false,
                            false,
                            false,
                            false);
        }

        vpExamTest.setAdapter(mPagerAdapter);
        // A limit equal to the question count keeps every page alive once it is created. Swiping
        // back therefore never rebuilds a question page.
        vpExamTest.setOffscreenPageLimit(mPageSize);
        ivNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a forward step a previous page always exists, so the back arrow can be
                // shown at once.
                ivPrevPage.setVisibility(View.VISIBLE);
                mCurrPagePos = vpExamTest.getCurrentItem();
                // The bound stops at the last index: with 5 questions, index 3 moves to 4, and at
                // 4 nothing happens. setCurrentItem also fires onPageSelected, which updates
                // mCurrPagePos and both arrows.
                if (mCurrPagePos < mPageSize - 1) {
                    vpExamTest.setCurrentItem(mCurrPagePos + 1, true);
                    if (mCurrPagePos == mPageSize - 1) {
                        ivNextPage.setVisibility(View.GONE);
                    }
                }
            }
        });

        ivPrevPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivNextPage.setVisibility(ImageView.VISIBLE);
                mCurrPagePos = vpExamTest.getCurrentItem();
                // This mirrors the next-page handler: from index 1 it moves to 0, and at 0 nothing
                // happens.
                if (mCurrPagePos > 0) {
                    vpExamTest.setCurrentItem(mCurrPagePos - 1, true);
                    if (mCurrPagePos == 0) {
                        ivPrevPage.setVisibility(View.GONE);
                    }
                }
            }
        });

        // This listener keeps mCurrPagePos current for swipes as well as arrow taps, and the
        // toggle button depends on that.
        vpExamTest.setOnPageChangeListener(this);

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard stops the code from indexing into a zero-length flag array.
                if (mPageSize == 0) return;
                mQuesSelected[mCurrPagePos] = !mQuesSelected[mCurrPagePos];
                updateSelectTip();
            }
        });

        updateSelectTip();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrPagePos = position;
        ivPrevPage.setVisibility(ImageView.VISIBLE);
        ivNextPage.setVisibility(ImageView.VISIBLE);
        // With a single question both checks hold, so both arrows are hidden.
        if (mCurrPagePos == mPageSize - 1)
            ivNextPage.setVisibility(ImageView.GONE);
        if (mCurrPagePos == 0)
            ivPrevPage.setVisibility(ImageView.GONE);
        updateSelectTip();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 表示停止 1 表示正在滑动或拖动 2 表示因某一item被选中产生移动,或再次移动一项
    }

    private void updateSelectTip() {
        // The size check avoids reading index 0 of an empty array when there are no questions.
        ivSelect.setSelected(mPageSize > 0 && mQuesSelected[mCurrPagePos]);
        // The position is shown 1-based, so index 0 appears as "1".
        tvCurQuePos.setText(String.valueOf(mCurrPagePos + 1));
        tvTotalQueCount.setText(String.valueOf(mPageSize));
        //更新提示
        updateTipByParent();
    }

    /**
     * 更新fragment_exam_test界面上的关于考试题数量的提示
     */
    private void updateTipByParent() {
        // update_tip receives the total and then the selected count: 10 questions with 2
        // deselected gives 10 and 8. The cast below requires this fragment to be a child of
        // ExamTestFragment.
        String tip = String.format(getResources().getString(R.string.update_tip),
                mPageSize,
                hasSelectedCount());

        ((ExamTestFragment)getParentFragment()).updateQueTip(tip);
    }

    /**
     * @return 选中考试题的数量
     */
    private int hasSelectedCount() {
        int count = 0;
        // This is a full pass, so the count is recomputed from scratch each time rather than
        // tracked incrementally.
        for (boolean selected : mQuesSelected) {
            if (selected)
                    count++;
        }
        return count;
    }


    /**
     * @return 表示是否至少有一道考试题被选择
     */
    public boolean hasAnyQueSelected() {
        // The loop stops at the first selected question, so it costs less than counting.
        for (boolean selected : mQuesSelected) {
            if (selected)
                return true;
        }
        return false;
    }

    /**
     * @return 被选中的考试题的id列表字符串
     */
    public String getQuestionListAsParam() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mQuesSelected.length; i++) {
            // Ids follow question order, each with a trailing comma.
            if (mQuesSelected[i])
                builder.append(mQuestionList.get(i).getQuestionId()).append(",");
        }
        //去除最后一个","
        String str = builder.toString();
        // Dropping the last character removes the final comma: ids 3 and 7 build "3,7," and return
        // "3,7".
        return str.substring(0, str.length() - 1);
    }

    /**
     * @return 返回考试题标题列表
     */
    public List<String> getQTitleList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mQuestionList.size(); i++) {
            // Titles follow the same order and filter as getQuestionListAsParam, so the two lists
            // line up index for index.
            if (mQuesSelected[i])
                list.add(mQuestionList.get(i).getTitle());
        }
        return list;
    }

    @Override
    protected void onChangeSkin(String skinName) {

    }

    @Override
    protected void onResetSkin() {

    }
}
