/*
 * Caches one item's views: two RecyclerViews (rv_left and rv_right), a MyLineView, the prompt
 * text, image and audio views, and the checked-tip and refer rows. Each is found by id once in the
 * constructor and exposed as a public field.
 */
package com.example.baselibrary.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.baselibrary.R;
import com.example.baselibrary.custom.MyLineView;
import com.example.baselibrary.custom.QAudioView;
import com.example.baselibrary.util.TypefaceUtil;

public class LineHolder extends BaseHolder{

    public QAudioView ivPlayVoice;
    public ImageView ivMImg;
    public TextView tvMText;
    public RecyclerView rvLeft, rvRight;
    public MyLineView mLineView;
    public LinearLayout llCheckedTip, llRefer;
    public TextView tvIfCorrect,tvCorrectTip;
    int res = R.layout.q_type_line;

    public LineHolder(View itemView) {
        super(itemView);
        ivPlayVoice = itemView.findViewById(R.id.iv_play_voice);
        tvMText = itemView.findViewById(R.id.tv_m_text);
        // tvMText is used right after lookup, so the layout must contain tv_m_text or construction
        // fails with a NullPointerException.
        tvMText.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        ivMImg = itemView.findViewById(R.id.iv_m_img);
        rvLeft = itemView.findViewById(R.id.rv_left);
        rvRight = itemView.findViewById(R.id.rv_right);
        mLineView = itemView.findViewById(R.id.my_line_view);
        llCheckedTip = itemView.findViewById(R.id.ll_checked_tip);
        tvIfCorrect = itemView.findViewById(R.id.tv_ifcorrect);
        tvCorrectTip = itemView.findViewById(R.id.tv_correct_tip);
        llRefer = itemView.findViewById(R.id.ll_refer);

    }

}
