/*
 * Pager adapter that serves one randomly typed exercise page per word and relays every answer to
 * one listener. setData shuffles the given list in place; getCount and the pages then use that
 * order. Each exercise page receives the whole list, the resource prefix and its own position. It
 * reports answers back to the adapter, which forwards them to its OnChooseListener.
 */
package com.valnevex.platform.ui.training.word.word_test;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnevex.platform.bean.training.word.GetWordBookListJson;
import com.valnevex.platform.ui.training.word.WordMemoryFragment;

import java.util.Collections;
import java.util.List;

public class WordsStudyPracticePagerAdapter extends FragmentStatePagerAdapter
implements StudyPracticeFragmentA.OnChooseListener, StudyPracticeFragmentB.OnChooseListener, StudyPracticeFragmentC.OnChooseListener, StudyPracticeFragmentD.OnChooseListener {
    private List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> mWordBeans;
    private String mResHead;
    /**
     * Static, so one value is shared by every adapter instance.
     */
    private static int mFlag;
    private OnChooseListener mOnChooseListener;

    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 2;
    private static final int FLAG_3 = 3;

    private int sentenceCount;

    public WordsStudyPracticePagerAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * Must be called before the pager asks for getCount, which reads the list. The shuffle
     * reorders the caller's own list object, so the caller sees the order the pages use.
     */
    public void setData(List<GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean> wordBeens, String imgHead) {
        this.mWordBeans = wordBeens;
        Collections.shuffle(mWordBeans); // 单词资源乱序
        this.mResHead = imgHead;
    }

    @Override
    public int getCount() {
        return mWordBeans.size();
    }

    @Override
    public Fragment getItem(int position) {

        return getFragment(position);
    }

    private Fragment getFragment(int position) {
        // Math.random() is below 1, so i runs from 0 to size-1; with 4 types, 0.8 gives index 3.
        // Each getItem draws again, so a page the adapter rebuilds may get another type.
        int i = (int) (Math.random() * WordMemoryFragment.EXERCISES_TYPE.size());
        int type = WordMemoryFragment.EXERCISES_TYPE.get(i);
        Fragment fragment = null;
        switch (type)  {
            case 1:
                fragment = getFragmentA(position);
                break;

            case 2:
                fragment = getFragmentB(position);
                break;

            case 3:
                // A word containing a space gets exercise D instead of C; types 3 and 4 make this
                // choice the same way.
                if (mWordBeans.get(position).getWord().contains(" ")) {
                    fragment = getFragmentD(position);
                }else {
                    fragment = getFragmentC(position);
                }
                break;

            case 4:
                if (mWordBeans.get(position).getWord().contains(" ")) {
                    fragment = getFragmentD(position);
                }else {
                    fragment = getFragmentC(position);
                }
                break;
        }

        return fragment;
    }

    private Fragment getFragmentA(int position) {
        StudyPracticeFragmentA fragA = StudyPracticeFragmentA.newInstance(mWordBeans, mResHead, position);
        fragA.setOnChooseListener(this);
        return fragA;
    }

    private Fragment getFragmentB(int position) {
        StudyPracticeFragmentB fragB = StudyPracticeFragmentB.newInstance(mWordBeans,mResHead,position);
        fragB.setOnChooseListener(this);
        return fragB;
    }

    private Fragment getFragmentC(int position) {
        StudyPracticeFragmentC fragC = StudyPracticeFragmentC.newInstance(mWordBeans,mResHead,position);
        fragC.setOnChooseListener(this);
        return fragC;
    }

    private Fragment getFragmentD(int position) {
        StudyPracticeFragmentD fragD = StudyPracticeFragmentD.newInstance(mWordBeans,mResHead,position);
        fragD.setOnChooseListener(this);
        return fragD;
    }

    /**
     * Picks FLAG_3 when at least three entries have no space, else FLAG_2 when there are at least
     * three entries, else FLAG_1. For example, 4 entries with 2 containing spaces give 4-2=2,
     * which is below 3; 4 is at least 3, so the result is FLAG_2.
     */
    private void judgeFlag() {
        computeSentenceCount();
        if (mWordBeans.size() - sentenceCount >= 3) { // 非句子数量 >= 3
            mFlag = FLAG_3;
        } else {
            if (mWordBeans.size() >= 3) { // 全量 >= 3
                mFlag = FLAG_2;
            }else {
                mFlag = FLAG_1;
            }
        }
    }

    /**
     * 统计句子个数
     */
    private void computeSentenceCount() {
        for (GetWordBookListJson.WordBookBean.LessonBean.ResJsonBean.ContentBean wordBean : mWordBeans) {
            if (wordBean.getWord().contains(" ")) {
                sentenceCount++; // 含空格
            }
        }
    }

    @Override
    public void onChooseInFragA(boolean isCorrect) {
        // Each exercise type's answer ends in onChoose. setOnChooseListener must be called before
        // the first answer, because the call has no null check.
        mOnChooseListener.onChoose(isCorrect);
    }

    @Override
    public void onChooseInFragB(boolean isCorrect) {
        mOnChooseListener.onChoose(isCorrect);
    }

    @Override
    public void onChooseInFragC(boolean isCorrect) {
        mOnChooseListener.onChoose(isCorrect);
    }

    @Override
    public void onChooseInFragD(boolean isCorrect) {
        mOnChooseListener.onChoose(isCorrect);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void onChoose(boolean isCorrect);
    }
}
