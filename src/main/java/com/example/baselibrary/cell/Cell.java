package com.example.baselibrary.cell;

import android.view.ViewGroup;

import com.example.baselibrary.holder.BaseHolder;
import com.example.baselibrary.q_bean.StaAnsBean;
import com.example.baselibrary.q_bean.StuAnsBean;

/**
 * 对应绑定每一种不同的题型
 */
public interface Cell {
    /**
     * Layout resource that this question type inflates for its row.
     */
    int getLayoutRes();

    /**
     * The returned holder is later passed to onBindViewHolder, and implementations cast it back to
     * their own holder type.
     */
    BaseHolder onCreateViewHolder(ViewGroup parent);

    /**
     * @param doWork       是否正在做作业，为false，则代表正在批改/解析
     * @param staAnswer    如果正在批改/解析，传递对应的标准答案，否则传递null
     * @param stuAnsBean   传递对应的学生答案
     * @param showResult   是否显示结果/解析
     * @param isExamFinish 试卷是否已结束答题，结束答题的试卷，用户行为不可操作
     */
    void onBindViewHolder(BaseHolder baseHolder, String resPath,
                          boolean doWork, StaAnsBean staAnswer, boolean showResult, StuAnsBean stuAnsBean,
                          boolean set, boolean isExamFinish);
}
