/*
 * Pager adapter that builds one AnsweringQuestionContentFragment per sub-question of a question,
 * passing it the sub-question, its answer, its index and the question-set type.
 */
package com.valnevex.platform.ui.training.picture_book.test.answering_question;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valnevex.platform.bean.training.picture_book.GetUserTestPaperJson;

import java.util.List;

public class AnsweringQuestionPagerAdapter extends FragmentStatePagerAdapter {
    private List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean> mQList;
    private List<GetUserTestPaperJson.QuestionListBean.AnswerBean> mAnswer;
    private int mContentType;

    public AnsweringQuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must run before the adapter is attached to a pager, because getCount reads mQList directly.
     */
    public void setAnsweringQuestion(List<GetUserTestPaperJson.QuestionListBean.ContentBean.QListBean> qList,
                                     List<GetUserTestPaperJson.QuestionListBean.AnswerBean> answer,
                                     int contentType) {
        mQList = qList;
        mAnswer = answer;
        mContentType = contentType;
    }

    @Override
    public int getCount() {
        return mQList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Answers are matched to sub-questions by index, so the answer list needs at least as many
        // entries as the sub-question list.
        return AnsweringQuestionContentFragment.newInstance(mQList.get(position), mAnswer.get(position), position, mContentType);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
