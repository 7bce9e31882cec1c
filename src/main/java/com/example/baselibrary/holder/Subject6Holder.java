/*
 * Caches one item's views: prompt text, image, audio view, content panel, input field and refer
 * row, each found by id once and exposed as a public field.
 */
package com.example.baselibrary.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.custom.QAudioView;
import com.example.baselibrary.util.TypefaceUtil;

public class Subject6Holder extends BaseHolder {
    public TextView tvMText;
    public ImageView ivMImg;
    public QAudioView ivPlayVoice;
    public TextView tvContentPanel;
    public EditText etInput;
    public LinearLayout llRefer;
    int res = R.layout.q_type_subject6;
    public Subject6Holder(View itemView) {
        super(itemView);
        tvMText = itemView.findViewById(R.id.tv_m_text);
        // Three views get the TypefaceUtil typeface, each through its own getMSTypeface call. Each
        // is used right after lookup, so all three ids must exist in the item view.
        tvMText.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        ivMImg = itemView.findViewById(R.id.iv_m_img);
        ivPlayVoice = itemView.findViewById(R.id.iv_play_voice);
        tvContentPanel = itemView.findViewById(R.id.tv_content_panel);
        tvContentPanel.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        etInput = itemView.findViewById(R.id.et_input);
        etInput.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        llRefer = itemView.findViewById(R.id.ll_refer);


    }
}
