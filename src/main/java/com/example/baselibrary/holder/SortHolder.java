/*
 * Caches one item's views: a GapLayout, a FlowLayout of options, the sentence container and the
 * checked-tip texts, each found by id once and exposed as a public field.
 */
package com.example.baselibrary.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.custom.GapLayout;
import com.zhy.view.flowlayout.FlowLayout;

public class SortHolder extends BaseHolder {
    public GapLayout gapLayout;
    public FlowLayout flowOptionAnswer;
    public RelativeLayout rlSentence;
    public LinearLayout llCheckedTip;
    public TextView tvIfCorrect,tvCorrectTip;
    int res = R.layout.q_type_sort;
    public SortHolder(View itemView) {
        // No view is used during construction, so an id missing from the item view leaves its
        // field null instead of failing here.
        super(itemView);
        gapLayout = itemView.findViewById(R.id.gap_layout);
        flowOptionAnswer = itemView.findViewById(R.id.flow_option_answer);
        rlSentence = itemView.findViewById(R.id.rl_parentView);
        llCheckedTip  = itemView.findViewById(R.id.ll_checked_tip);
        tvIfCorrect = itemView.findViewById(R.id.tv_ifcorrect);
        tvCorrectTip = itemView.findViewById(R.id.tv_correct_tip);

    }

}
