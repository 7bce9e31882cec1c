/*
 * Serves a pager of word exercises with one page per word, and picks each page's exercise kind at
 * random when the page fragment is built. setData must run first, because it stores and shuffles
 * the word list that getCount and getItem read. getItem draws a type from
 * StudyFragment.EXERCISES_TYPE and builds one of four practice fragments. Each fragment is handed
 * the whole list, the resource head and its own position. Every fragment reports answers back to
 * this adapter, which forwards them to the one listener set through setOnChooseListener.
 */
package com.valnevex.platform.ui.study_words;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnevex.platform.bean.WordListJson;
import com.valnevex.platform.ui.study.StudyFragment;
import com.valnevex.platform.utils.LogUtils;

import java.util.Collections;
import java.util.List;

/**
 * 单词练习的四个类型
 */
public class WordsPracticePagerAdapter extends FragmentStatePagerAdapter implements PracticeFragmentA.OnChooseListener
        , PracticeFragmentB.OnChooseListener, PracticeFragmentC.OnChooseListener, PracticeFragmentD.OnChooseListener {

    private static final int FLAG_1 = 1;
    private static final int FLAG_2 = 2;
    private static final int FLAG_3 = 3;
    private static int mFlag;

    private List<WordListJson.ContentBean> mWordBeans;
    private OnChooseListener mOnChooseListener;
    private String mResHead;
    private int sentenceCount;

    public WordsPracticePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Collections.shuffle reorders the passed list in place, so the caller's list changes order
     * too, and page positions follow the shuffled order.
     */
    public void setData(List<WordListJson.ContentBean> mWordBeans, String resHead) {
        this.mWordBeans = mWordBeans;
        //打乱顺序
        Collections.shuffle(this.mWordBeans);
        this.mResHead = resHead;
    }

    /**
     * setData has to run before the pager asks for a count, since the list stays null until then.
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
     * The type is drawn afresh on each call, so a page whose fragment is rebuilt through getItem
     * can come back as a different exercise. For example, with three entries in EXERCISES_TYPE and
     * Math.random() at 0.7, 0.7 * 3 = 2.1 truncates to index 2. A type outside 1 to 4 matches no
     * case, and the method returns null.
     */
    private Fragment getFragment(int position) {
        int index = (int) (Math.random() * StudyFragment.EXERCISES_TYPE.size());
        LogUtils.e("当前index" + index);
        int type = StudyFragment.EXERCISES_TYPE.get(index);
        Fragment fragment = null;
        switch (type) {
            case 1:
                fragment = getFragmentA(position);
                break;
            case 2:
                fragment = getFragmentB(position);
                break;
            // Types 3 and 4 share one rule: a word containing a space gets fragment D, and any
            // other word gets fragment C.
            case 3:
                if (mWordBeans.get(position).word.contains(" ")) {
                    fragment = getFragmentD(position);
                } else {
                    fragment = getFragmentC(position);
                    LogUtils.e("当前Fragment"+fragment.getClass().getCanonicalName());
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
     * Registering this adapter as the fragment's listener is what routes the fragment's answers
     * into onChooseInFragA and on to the outer listener.
     */
    private Fragment getFragmentA(int i) {
        PracticeFragmentA fragment = PracticeFragmentA.newInstance(mWordBeans, mResHead, i);
        fragment.setOnChooseListener(this);
        return fragment;
    }

    private Fragment getFragmentB(int i) {
        PracticeFragmentB fragment = PracticeFragmentB.newInstance(mWordBeans, mResHead, i);
        fragment.setOnChooseListener(this);
        return fragment;
    }

    private Fragment getFragmentC(int i) {
        PracticeFragmentC fragment = PracticeFragmentC.newInstance(mWordBeans, mResHead, i);
        fragment.setOnChooseListener(this);
        return fragment;
    }

    private Fragment getFragmentD(int i){
        PracticeFragmentD fragment = PracticeFragmentD.newInstance(mWordBeans, mResHead, i);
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
     * All four callbacks pass the result unchanged to mOnChooseListener, so it must be set before
     * any fragment reports an answer, or the call throws a NullPointerException.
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
