/*
 * Caches the views of one list item by looking each up by id once in the constructor, so binding
 * code can reach them through public fields. Only the main text view gets the typeface from
 * TypefaceUtil.
 */
package com.example.baselibrary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.custom.QAudioView;
import com.example.baselibrary.util.TypefaceUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ImgChooseHolder extends BaseHolder{
    public TextView tvMText;
    public ImageView ivMImg;
    public QAudioView ivPlayVoice;
    public TagFlowLayout flowLayout;
    public LinearLayout llCheckedTip,llRefer;
    public TextView tvIfCorrect,tvCorrectTip;
    /**
     * Layout resource id kept on the holder; the constructor does not inflate it but searches the
     * itemView it receives.
     */
    int res = R.layout.q_type_img_choose;
    public ImgChooseHolder(View itemView) {
        super(itemView);
        tvMText = itemView.findViewById(R.id.tv_m_text);
        // tvMText is used right after lookup, so an item view without tv_m_text throws a
        // NullPointerException here.
        tvMText.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        ivMImg = itemView.findViewById(R.id.iv_m_img);
        ivPlayVoice = itemView.findViewById(R.id.iv_play_voice);
        flowLayout = itemView.findViewById(R.id.tfl_img_chooses);
        llCheckedTip = itemView.findViewById(R.id.ll_checked_tip);
        tvIfCorrect = itemView.findViewById(R.id.tv_ifcorrect);
        tvCorrectTip = itemView.findViewById(R.id.tv_correct_tip);
        llRefer = itemView.findViewById(R.id.ll_refer);
    }

}
