/*
 * Caches the many views of one item, including text, image, video thumbnail and duration, delete
 * button, input field, FlowLayout, RecordLayout and add-picture and add-video containers. It also
 * acts as a MediaPlayer.OnPreparedListener that writes a prepared player's duration into
 * videoTimes. tvMText, tvContentPanel and etInput receive the TypefaceUtil typeface.
 */
package com.example.baselibrary.holder;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baselibrary.R;
import com.example.baselibrary.custom.QAudioView;
import com.example.baselibrary.custom.RecordLayout;
import com.example.baselibrary.util.TimeParse;
import com.example.baselibrary.util.TypefaceUtil;
import com.zhy.view.flowlayout.FlowLayout;

public class Subject7Holder extends BaseHolder implements MediaPlayer.OnPreparedListener {
    public LinearLayout llRefer;
    public TextView tvMText,tvAdd;
    public ImageView ivMImg;
    public ImageView addVideo;
    public ImageView imgShowVideo;
    public ImageView ivDeleteVideo;
    public TextView videoTimes,tvYasuo;
    public RelativeLayout wholePicture;
    public QAudioView ivPlayVoice;
    public TextView tvContentPanel;
    public LinearLayout llStuAction;
    public EditText etInput;
    public FlowLayout flowLayout;
    public RecordLayout recordLayout;
    public RelativeLayout rlAddPic, rlAddVideo;
    public TextView tvMAnswer ,tvAttention;
     int res = R.layout.q_type_subject7;
    public Subject7Holder(View itemView) {
        // tvMText, tvContentPanel and etInput are used right after lookup to set the typeface, so
        // their ids must exist in the item view; the other lookups may leave null fields.
        super(itemView);
        llRefer = itemView.findViewById(R.id.ll_refer);
        tvMText = itemView.findViewById(R.id.tv_m_text);
        tvAdd = itemView.findViewById(R.id.tv_add);
        tvMText.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        ivMImg = itemView.findViewById(R.id.iv_m_img);
        addVideo = itemView.findViewById(R.id.add_video);
        imgShowVideo = itemView.findViewById(R.id.img_show_video);
        ivDeleteVideo = itemView.findViewById(R.id.iv_delete_video);
        videoTimes = itemView.findViewById(R.id.video_times);
        tvYasuo = itemView.findViewById(R.id.tv_yasuo);
        wholePicture = itemView.findViewById(R.id.whole_picture);
        ivPlayVoice = itemView.findViewById(R.id.iv_play_voice);

        tvContentPanel = itemView.findViewById(R.id.tv_content_panel);
        tvContentPanel.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        llStuAction = itemView.findViewById(R.id.ll_stu_action);
        etInput = itemView.findViewById(R.id.et_input);
        etInput.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
        flowLayout = itemView.findViewById(R.id.action_flow_layout);
        recordLayout = itemView.findViewById(R.id.rl_click_record);
        rlAddPic = itemView.findViewById(R.id.rl_add_pic);
        rlAddVideo = itemView.findViewById(R.id.rl_add_video);
        tvMAnswer = itemView.findViewById(R.id.tv_m_answer);
        tvAttention = itemView.findViewById(R.id.text_attention);


    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int duration=mp.getDuration();
        mp.release();
        Log.d("7Holder视频长度：",""+duration);
        // TimeParse turns the millisecond duration into the text shown in videoTimes.
        String s= TimeParse.timeParse(duration);
        videoTimes.setText(s);
    }
}
