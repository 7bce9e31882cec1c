/*
 * Caches one item's views: audio view, prompt text, image, a TextChoiceViewGroup for the choices,
 * and the checked-tip and refer rows, each found by id once and exposed as a public field.
 */
package com.example.baselibrary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.custom.QAudioView;
import com.example.baselibrary.custom.TextChoiceViewGroup;
import com.example.baselibrary.util.TypefaceUtil;

public class TextChooseHolder extends BaseHolder {
    public QAudioView ivPlayVoice;
    public TextView tvMText;
    public ImageView ivMImg;
    public TextChoiceViewGroup tvChoiceVG;
    public LinearLayout llCheckedTip, llRefer;
    public TextView tvIfCorrect,tvCorrectTip;
    int res = R.layout.q_type_text_choose;
    public TextChooseHolder(View itemView) {
        super(itemView);
        ivPlayVoice = itemView.findViewById(R.id.iv_play_voice);
        tvMText = itemView.findViewById(R.id.tv_m_text);
        // tvMText is used right after lookup to set the TypefaceUtil typeface, so the item view
        // must contain tv_m_text or construction throws a NullPointerException.
        tvMText.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        ivMImg = itemView.findViewById(R.id.iv_m_img);
        tvChoiceVG = itemView.findViewById(R.id.tv_choice_vg);
        llCheckedTip = itemView.findViewById(R.id.ll_checked_tip);
        tvIfCorrect = itemView.findViewById(R.id.tv_ifcorrect);
        tvCorrectTip = itemView.findViewById(R.id.tv_correct_tip);
        llRefer  = itemView.findViewById(R.id.ll_refer);

    }

}
