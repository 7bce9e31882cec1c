/*
 * Pages through a list of questions with one QueFragment per question, and aggregates the
 * fragments' results for the screen that owns the pager. setQuesList must be called before the
 * pager asks for pages. getItem and instantiateItem record each fragment by question id in
 * mQueFragMap, and the submit, diff, recording and rate methods walk that map. In exercise mode
 * each fragment also gets this adapter, and onOKClick counts calls so it can tell a listener once
 * the count equals the number of questions.
 */
package com.example.baselibrary.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.baselibrary.QueFragment;
import com.example.baselibrary.json.QuestionJson;
import com.example.baselibrary.q_bean.QueAnswerBean;
import com.example.baselibrary.q_bean.SubmitAnswerBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuePagerAdapter extends FragmentPagerAdapter {

    private List<QuestionJson> mQuestionList;
    private String mResUrl;
    private boolean mFromNet;
    private boolean mDoWork;
    private boolean mChecked;
    private boolean mIsAssessment;
    private boolean mIsFinished;
    private boolean mIsExercise;
    /**
     * Fragments keyed by question id; entries are added as pages are created and are never removed
     * here, so the map covers every page instantiated so far.
     */
    private Map<Integer, QueFragment> mQueFragMap;
    private String checkStr;


    public QuePagerAdapter(FragmentManager fm) {
        super(fm);
        mQueFragMap = new HashMap<>();
    }

    public QuePagerAdapter setQuesList(List<QuestionJson> quesList, String resURL, boolean doWork, boolean checked, boolean isAssessment, boolean isFinished) {
        // Short form in which resources come from the network and exercise mode is off.
        return setQuesList(quesList, resURL, true, doWork, checked, isAssessment,isFinished,false);
    }

    public QuePagerAdapter setQuesList(List<QuestionJson> quesList, String resURL, boolean fromNet, boolean doWork, boolean checked, boolean isAssessment, boolean isFinished,boolean isExercise) {
        mQuestionList = quesList;
        mResUrl = resURL;
        mFromNet = fromNet;
        mDoWork = doWork;
        mChecked = checked;
        mIsAssessment = isAssessment;
        mIsFinished = isFinished;
        mIsExercise = isExercise;
        // Returns this so that calls can be chained with setCheckStr.
        return this;
    }

    public QuePagerAdapter setCheckStr(String check){
        this.checkStr = check;
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        QuestionJson questionBean = mQuestionList.get(position);
        QueFragment queFragment = QueFragment.newInstance(position,checkStr, questionBean, mResUrl, mFromNet, mDoWork, mChecked, mIsAssessment,mIsFinished,mIsExercise);

        if (mIsExercise){
            queFragment.setQuePagerAdapter(this);
        }

        int questionId = questionBean.getQuestionId();
        // A later question with the same id replaces the earlier entry.
        mQueFragMap.put(questionId, queFragment);
        return queFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reuses a fragment that the FragmentManager already holds without
        // calling getItem, for example after recreation. The fragment is therefore registered
        // again here, which keeps the map and the adapter link current.
        Object item = super.instantiateItem(container, position);
        if (item instanceof QueFragment) {
            QueFragment queFragment = (QueFragment) item;
            if (mIsExercise) {
                queFragment.setQuePagerAdapter(this);
            }
            mQueFragMap.put(mQuestionList.get(position).getQuestionId(), queFragment);
        }
        return item;
    }

    @Override
    public int getCount() {
        return mQuestionList != null ? mQuestionList.size() : 0;
    }

    public QueFragment getQueFragmentByQid(int questionId) {
        return mQueFragMap.get(questionId);
    }

    public SubmitAnswerBean getSubmitBean() {

        SubmitAnswerBean submitAnswerBean = new SubmitAnswerBean();
        // Iterates in HashMap order, not page order; pages that were never instantiated contribute
        // nothing, and fragments that return null are skipped.
        Set<Map.Entry<Integer, QueFragment>> entrySet = mQueFragMap.entrySet();
        for (Map.Entry<Integer, QueFragment> entry : entrySet) {
            QueFragment queFragment = entry.getValue();
            QueAnswerBean queAnswerBean = queFragment.getQueAnswerBean();
            if (queAnswerBean != null) {
                submitAnswerBean.addQueAnswerBean(queAnswerBean);
            }
        }

        return submitAnswerBean;
    }

    public boolean hasDiff() {
        Collection<QueFragment> values = mQueFragMap.values();
        // Stops at the first fragment that reports a changed answer.
        for (QueFragment fragment : values) {
            if (fragment.diffAnswer()) {
                return true;
            }
        }

        return false;
    }

    public void tryToStopIfRecording() {
        Collection<QueFragment> values = mQueFragMap.values();
        for (QueFragment fragment : values) {
            fragment.tryToStopIfRecording();
        }
    }

    //--------------------------------------Listeners----------------------------------------------------

    //  ---------------------------- 计数法 ---------------------------------

    private int mOkClickCount;
    private OnAllOkClickListener mAllOkClickListener;


    public void setAllOkClickListener(OnAllOkClickListener allOkClickListener) {
        mAllOkClickListener = allOkClickListener;
    }

    public interface OnAllOkClickListener {
        void notifyAllOkClick();
    }

    /**
     * The value 9999 means that no position is stored.
     */
    private int mPosition = 9999;
    public void onOKClick() {
        mOkClickCount++;
        // Counts calls, not distinct questions, and fires only on an exact match: with 4 questions
        // the fourth call notifies and later calls do not.
        if (mOkClickCount == mQuestionList.size()) {
            if (mAllOkClickListener != null) {
                mAllOkClickListener.notifyAllOkClick();
            }
        }
    }

    public void onOKClickOne(int position){
        mPosition = position;
    }

    public int getmPosition(){
        // Returns the stored position, or 9999 when none has been stored since construction or
        // since the last setmPosition.
        if(mPosition!=9999)
            return mPosition ;
        else
            return 9999;
    }

    public void setmPosition(){
        mPosition=9999;
    }

    public int[] getRateData() {
        int[] a = {0, 0};

        // Adds up each fragment's {correct, total} pair over instantiated pages only; for example,
        // {2, 3} and {1, 4} give {3, 7}.
        Collection<QueFragment> values = mQueFragMap.values();
        for (QueFragment fragment : values) {

            int[] rateData = fragment.getRateData();

            a[0] += rateData[0];
            a[1] += rateData[1];
        }

        return a;

    }
}
