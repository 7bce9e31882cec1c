/*
 * Shows the questions of one book work in a swipeable pager and lets the user decide, question by
 * question, whether each stays selected. It reports a "total / selected" tip to the parent
 * WorkFragment after every change. onCreate reads the parcelled BookWorkInfoJson, marks every
 * question selected and registers on the default EventBus, but only when arguments exist.
 * onCreateView wires the pager, the arrow buttons and the select toggle. Per-question state lives
 * in two lists indexed by pager position; the toggle click and posted SelectedEvent/UnselectEvent
 * both change those lists, and each change adjusts hasSelectedCount by one and pushes a new tip.
 */
package com.valnevex.platform.ui.myclass_homework.step01.standard_work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.baselibrary.adapter.QuePagerAdapter;
import com.example.baselibrary.json.BookWorkInfoJson;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.myclass_homework.WorkFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Frag_Standard extends Fragment
{
    /**
     * Bundle key under which newInstance stores the work info and onCreate reads it back.
     */
    public static final String BOOK_WORK_INFO_JSON = "BOOK_WORK_INFO_JSON";
    private int curPagePos = 0; // 当前页
    private QuePagerAdapter mPagerAdapter;

    private BookWorkInfoJson bookWorkInfoJson;

    @BindView(R.id.vp_homework_pager)
    ViewPager homeworkPager;
    @BindView(R.id.iv_prev_page)
    ImageView  ivPrevPage;
    @BindView(R.id.iv_next_page)
    ImageView  ivNextPage;
    @BindView(R.id.cb_confirm)
    ImageView  ivSelect;
    @BindView(R.id.tv_cur_pos)
    TextView   tvCurQuePos;
    @BindView(R.id.tv_total_count)
    TextView   tvTotalQueCount;

    /**
     * Question count, set once in onCreate; every list index and arrow bound used below must stay
     * within 0..pageSize-1.
     */
    private int pageSize;
    // Frag_Standard 初始时的总选择数
    private int   hasSelectedCount;
    /**
     * Question id by pager position; deselecting a position overwrites its entry with 0.
     */
    private List<Integer> queIdList = new ArrayList<>();
    /**
     * Selection flag by pager position, all true at start; getQueCheckList hands out this same
     * list object.
     */
    private List<Boolean> queCheckList = new ArrayList<>();

    public List<Boolean> getQueCheckList()
    {
        return queCheckList;
    }

    /**
     * The work info travels in the arguments bundle, so onCreate can read it again when the
     * framework re-creates the fragment.
     */
    public static Frag_Standard newInstance(BookWorkInfoJson bookWorkInfoJson)
    {
        Bundle args = new Bundle();
        args.putParcelable(BOOK_WORK_INFO_JSON, bookWorkInfoJson);
        Frag_Standard fragment = new Frag_Standard();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookWorkInfoJson = getArguments().getParcelable(BOOK_WORK_INFO_JSON);
            // The parcel must be present and hold a question list, or this line throws before
            // anything is registered.
            pageSize = bookWorkInfoJson.getQuestionList().size();

            // init queCheckList
            hasSelectedCount = pageSize;
            // The tip is pushed before the lists are filled, so the parent fragment must already
            // be a WorkFragment here for the cast in updateTipByParent to succeed.
            updateTipByParent(hasSelectedCount);
            // Every question starts selected; with 5 questions both lists hold five entries, the
            // flags are all true, and the tip reports 5 of 5.
            for (int i = 0; i < pageSize; i++) {
                int queId = bookWorkInfoJson.getQuestionList().get(i).getQuestionId();
                queIdList.add(queId);
                queCheckList.add(true);
            }

            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_frag_step01, container, false);
        ButterKnife.bind(this, view);

        // 显示试题列表
        if (mPagerAdapter == null) {
            mPagerAdapter = new QuePagerAdapter(getChildFragmentManager())
                    .setQuesList(bookWorkInfoJson.getQuestionList(),
                            bookWorkInfoJson.getWork().getRes(),
                            false, false, false, false);
        }
        homeworkPager.setAdapter(mPagerAdapter);
        // An offscreen limit equal to the question count keeps every question page alive once
        // created instead of destroying pages swiped away.
        homeworkPager.setOffscreenPageLimit(pageSize);

        /*
        前一题 后一题 跳转，左右箭头位置
         */
        ivPrevPage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ivNextPage.setVisibility(View.VISIBLE);
                // Reads the pager's current item, not the stored field, so a swipe in between
                // cannot make the arrow jump from a stale position.
                curPagePos = homeworkPager.getCurrentItem();
                if (curPagePos > 0) {
                    homeworkPager.setCurrentItem(curPagePos - 1, true);
                    if (curPagePos == 0) {
                        ivPrevPage.setVisibility(View.GONE);
                    }
                }
            }
        });
        ivNextPage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ivPrevPage.setVisibility(View.VISIBLE);
                curPagePos = homeworkPager.getCurrentItem();
                // Moves forward only while below the last index; hiding the arrows at either end
                // is settled by onPageSelected, which runs when setCurrentItem changes the page.
                if (curPagePos < (pageSize - 1)) {
                    homeworkPager.setCurrentItem(curPagePos + 1, true);
                    if (curPagePos == (pageSize - 1)) {
                        ivNextPage.setVisibility(View.GONE);
                    }
                }
            }
        });
        homeworkPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                // Both arrows are shown first and then hidden at the ends: with 3 questions, page
                // 0 hides previous, page 2 hides next and page 1 shows both; a single question
                // hides both.
                curPagePos = i;
                ivPrevPage.setVisibility(View.VISIBLE);
                ivNextPage.setVisibility(View.VISIBLE);
                if (curPagePos == (pageSize - 1)) {
                    ivNextPage.setVisibility(View.GONE);
                }
                if (curPagePos == 0) {
                    ivPrevPage.setVisibility(View.GONE);
                }
                updateSelectTip();
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {
            }
        });

        /*
        选择状态
         */
        // 弹出试题 默认为选中
        ivSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The toggle acts on curPagePos, the last page reported selected, flips the view
                // state, writes the matching flag, and changes the count by exactly one before
                // re-sending the tip.
                if (v.isSelected()) {    // 已经选中
                    v.setSelected(false);
                    queIdList.set(curPagePos, 0);
                    queCheckList.set(curPagePos, false);
                    hasSelectedCount--;
                    updateTipByParent(hasSelectedCount);
                }
                else {
                    v.setSelected(true);
                    queCheckList.set(curPagePos, true);
                    hasSelectedCount++;
                    updateTipByParent(hasSelectedCount);
                }
            }
        });

        // Draws the toggle and counter for the current position (0 on first creation) before any
        // page change has fired.
        updateSelectTip();
        return view;
    }

    /**
     * Copies the stored flag into the toggle and shows a 1-based position; curPagePos 2 of 5
     * questions displays "3" and "5".
     */
    private void updateSelectTip()
    {
        ivSelect.setSelected(queCheckList.get(curPagePos));
        tvCurQuePos.setText(String.valueOf(curPagePos + 1));
        tvTotalQueCount.setText(String.valueOf(pageSize));
    }

    /**
     * Deselects the position carried by an event posted elsewhere; the index must be within
     * 0..pageSize-1 or List.set throws, and the count drops by one whatever the flag was before.
     */
    @Subscribe
    public void onUnselectEvent(UnselectEvent event)
    {
        int i = event.getQuePos();
        queIdList.set(i, 0);
        queCheckList.set(i, false);
        updateTipByParent(--hasSelectedCount);
    }

    /**
     * Selects the posted position; the count rises by one per event regardless of the flag's
     * previous value.
     */
    @Subscribe
    public void onSelectedEvent(SelectedEvent event)
    {
        int i = event.getQuePos();
        queCheckList.set(i, true);
        updateTipByParent(++hasSelectedCount);
    }

    // update tip
    private void updateTipByParent(int selectedCount)
    {
        // The format takes the total first and the selected count second, e.g. 5 and 4, and the
        // resulting text is handed to the parent WorkFragment.
        String tip = String.format(getResources().getString(R.string.update_tip), pageSize, selectedCount);
        ((WorkFragment) getParentFragment()).updateQueTip(tip);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes the subscription taken in onCreate so the EventBus stops delivering events to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }
}
