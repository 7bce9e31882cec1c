/*
 * Feeds a pager of word exercises, one page per word, and chooses each page's exercise kind at
 * random when its fragment is created. setData has to be called first, because it stores and
 * shuffles the list that getCount and getItem depend on. getItem draws a type from
 * StudyFragment.EXERCISES_TYPE and creates one of four practice fragments, each receiving the full
 * list, the resource head and its position. Answers from every fragment come back to this adapter
 * and are passed on to the single listener given to setOnChooseListener.
 */
package com.valnevex.platform.ui.study_words;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnevex.platform.bean.WordListJson;
import com.valnevex.platform.ui.study.StudyFragment;

import java.util.Collections;
import java.util.List;

/**
 * 单词练习的四个类型
 */
public class WordsPracticePagerAdapter2 extends FragmentStatePagerAdapter implements PracticeFragmentA2.OnChooseListener
        , PracticeFragmentB2.OnChooseListener, PracticeFragmentC2.OnChooseListener, PracticeFragmentD2.OnChooseListener {

    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 2;
    private static final int FLAG_3 = 3;
    private static int mFlag;

    private List<WordListJson.ContentBean> mWordBeans;
    private OnChooseListener mOnChooseListener;
    private String mResHead;
    private int sentenceCount;

    public WordsPracticePagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    /**
     * The shuffle works in place on the list passed in, so the caller sees the new order as well,
     * and page positions follow that order.
     */
    public void setData(List<WordListJson.ContentBean> mWordBeans, String resHead) {
        this.mWordBeans = mWordBeans;
        //打乱顺序
        Collections.shuffle(this.mWordBeans);
        this.mResHead = resHead;
    }

    /**
     * The list is null until setData runs, so the pager must not ask for a count before then.
     */
    @Override
    public int getCount() {
        return mWordBeans.size();
    }

    @Override
    public Fragment getItem(int i) {
        return getFragment(i);
    }

    /**
     * A new random type is drawn on every call, so a page rebuilt through getItem may show a
     * different exercise than before. For example, with four entries in EXERCISES_TYPE and
     * Math.random() at 0.3, 0.3 * 4 = 1.2 truncates to index 1. A type outside 1 to 4 hits no
     * case, and null is returned.
     */
    private Fragment getFragment(int position) {
        int index = (int) (Math.random() * StudyFragment.EXERCISES_TYPE.size());
        int type = StudyFragment.EXERCISES_TYPE.get(index);
        Fragment fragment = null;
        switch (type) {
            case 1:
                fragment = getFragmentA(position);
                break;
            case 2:
                fragment = getFragmentB(position);
                break;
            // Types 3 and 4 decide the same way: a word with a space gets fragment D, and a word
            // without one gets fragment C.
            case 3:
                if (mWordBeans.get(position).word.contains(" ")) {
                    fragment = getFragmentD(position);
                } else {
                    fragment = getFragmentC(position);
                }
                break;
            case 4:
                if (mWordBeans.get(position).word.contains(" ")) {
                    fragment = getFragmentD(position);
                } else {
                    fragment = getFragmentC(position);
                }

                break;
        }
        return fragment;
    }

    /**
     * Setting this adapter as listener is how the fragment's answer reaches onChooseInFragA and
     * then the outer listener.
     */
    private Fragment getFragmentA(int i) {
        PracticeFragmentA2 fragment = PracticeFragmentA2.newInstance(mWordBeans, mResHead, i);
        fragment.setOnChooseListener(this);
        return fragment;
    }

    private Fragment getFragmentB(int i) {
        PracticeFragmentB2 fragment = PracticeFragmentB2.newInstance(mWordBeans, mResHead, i);
        fragment.setOnChooseListener(this);
        return fragment;
    }

    private Fragment getFragmentC(int i) {
        PracticeFragmentC2 fragment = PracticeFragmentC2.newInstance(mWordBeans, mResHead, i);
        fragment.setOnChooseListener(this);
        return fragment;
    }

    private Fragment getFragmentD(int i){
        PracticeFragmentD2 fragment = PracticeFragmentD2.newInstance(mWordBeans, mResHead, i);
        fragment.setOnChooseListener(this);
        return fragment;
    }


    /**
     * 选择题的情况：不为句子的单词数目 >= 3 ，则flag == 3 ; 不为句子的单词数目 < 3 and 单词总数 >= 3 ，flag == 2；其他：flag == 1。
     */
    private void judgeFlag() {
        computeSentenceCount();
        if (mWordBeans.size() - sentenceCount >= 3) {
            mFlag = FLAG_3;
        } else if (mWordBeans.size() >= 3) {
            mFlag = FLAG_2;
        } else {
            mFlag = FLAG_1;
        }
    }

    private void computeSentenceCount() {
        for (WordListJson.ContentBean bean : mWordBeans) {
            if (bean.word.contains(" ")) {
                sentenceCount++;
            }
        }
    }

    /**
     * Each of the four callbacks hands the result as-is to mOnChooseListener, which therefore has
     * to be set before any answer arrives, or a NullPointerException follows.
     */
    @Override
    public void onChooseInFragA(boolean isCorrect) {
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

    public interface OnChooseListener {
        void onChoose(boolean isCorrect);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }
}
