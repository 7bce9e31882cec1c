/*
 * Caches one item's views: image, audio view, gap sentence text, sentence container and
 * checked-tip texts, each found by id once and exposed as a public field.
 */
package com.example.baselibrary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.custom.QAudioView;
import com.example.baselibrary.util.TypefaceUtil;

public class SpinnerGapHolder extends BaseHolder {
    public ImageView ivMImg;
    public QAudioView ivPlayVoice;
    public TextView tvGapSentence;
    public RelativeLayout rlSentence;
    public LinearLayout llCheckedTip;
    public TextView tvIfCorrect,tvCorrectTip;
    int res = R.layout.q_type_spinner_gap;
    public SpinnerGapHolder(View itemView) {
        super(itemView);
        ivMImg = itemView.findViewById(R.id.iv_m_img);
        ivPlayVoice = itemView.findViewById(R.id.iv_play_voice);
        tvGapSentence = itemView.findViewById(R.id.tv_gap_sentence);
        // tvGapSentence is used right after lookup to set the TypefaceUtil typeface, so the item
        // view must contain tv_gap_sentence or this throws a NullPointerException.
        tvGapSentence.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        rlSentence = itemView.findViewById(R.id.rl_parentView);
        llCheckedTip = itemView.findViewById(R.id.ll_checked_tip);
        tvIfCorrect = itemView.findViewById(R.id.tv_ifcorrect);
        tvCorrectTip = itemView.findViewById(R.id.tv_correct_tip);

    }
}
