/*
 * Feeds a ViewPager with one test page per item in the test content, and relays each page's answer
 * to a single outside listener as a numeric mark. setTestContent has to run before the pager asks
 * for pages, because getCount and getItem read that content without a null check.
 */
package com.valnevex.platform.ui.study.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnevex.platform.bean.study.LessonTestContent;

import java.util.ArrayList;
import java.util.List;

public class LessonTestPagerAdapter extends FragmentPagerAdapter implements EachTestFragment.AnswerChooseListener {

    private LessonTestContent mTestContent;
    private String mResHead;
    private AnswerChooseListener mAnswerChooseListener;
    private List<EachTestFragment> mTestFragmentList = new ArrayList<>();

    public LessonTestPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Stores the content and the resource prefix that each page receives, then notifies the pager
     * so it re-reads getCount.
     */
    public void setTestContent(LessonTestContent testContent, String res) {
        this.mTestContent = testContent;
        this.mResHead = res;
        notifyDataSetChanged();
    }

    public List<EachTestFragment> getTestFragmentList() {
        return mTestFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        EachTestFragment fragment = EachTestFragment.newInstance(mResHead, mTestContent.Content.get(position));
        fragment.setAnswerChooseListener(this);
        // Each created fragment is appended here and never removed, so the list grows with every
        // getItem call and can hold more entries than getCount.
        mTestFragmentList.add(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTestContent.Content.size();
    }

    @Override
    public void whenAnswerChoose(boolean isCorrect) {
        mAnswerChooseListener.onAnswerChoose(isCorrect ? 1 : 0);
    }

    public interface AnswerChooseListener {
        void onAnswerChoose(int mark);
    }

    public void setOnAnswerChooseListener(AnswerChooseListener answerChooseListener) {
        mAnswerChooseListener = answerChooseListener;
    }
}
