/*
 * Lists the questions of a recommended work and, under each one, the student's answer at the same
 * position. The constructor takes the question list and the answer list from the work, and
 * onBindViewHolder pairs them by index, so the answer list needs at least as many entries as the
 * question list. Type "6" questions show a text answer. Other types read a T7Bean and can show
 * text, the first audio clip, the first video as a tappable thumbnail, and every image as a
 * tappable thumbnail, all placed in the holder's flow layout. Media paths are appended to the base
 * that OkhttpManager.storage returns.
 */
package com.valnevex.platform.ui.message.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.custom.AudioPlayLayout;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.message.RecommendedWorkJson;
import com.valnevex.platform.ui.arrang_custom_work.MediaPlayerActivity;
import com.valnevex.platform.utils.PicDisplayActivity;
import com.valnevex.platform.utils.TypefaceUtil;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.AnswerHolder> {
    /**
     * Sets the item count; answers are looked up in mStuAnsBeans by the same index.
     */
    private List<RecommendedWorkJson.RecommendWorkBean.ContentBean.QListBean> mQList;
    private List<StuAnsBean> mStuAnsBeans;
    private Context mContext;
    private RequestOptions mRequestOptions;

    public RecommendAdapter(RecommendedWorkJson work, Context context) {
        this.mContext = context;
        mQList = work.getRecommendWork().getContent().getQList();
        mStuAnsBeans = work.getRecommendWork().getStudentAnswer();
        // Shared by every answer image: it rounds corners by 8 pixels and shows photo_loading if a
        // load fails.
        mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8)).error(R.drawable.photo_loading);
    }


    @NonNull
    @Override
    public AnswerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_q_show, parent, false);
        return new AnswerHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts questions only; each position also reads mStuAnsBeans at the same index.
        return mQList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerHolder holder, int position) {
        // Holders are recycled, so the views an earlier row added to the flow layout are removed
        // first; without this, images and videos would pile up across rows.
        holder.flowLayout.removeAllViews();
        //m_text
        RecommendedWorkJson.RecommendWorkBean.ContentBean.QListBean qListBean = mQList.get(position);
        String m_text = qListBean.getM_Text();
        if (TextUtils.isEmpty(m_text)) {
            holder.tvMText.setVisibility(View.GONE);
        } else {
            holder.tvMText.setVisibility(View.VISIBLE);
            Typeface typeface = TypefaceUtil.getComicZTypeface(mContext);
            holder.tvMText.setTypeface(typeface);
            // Numbering starts at 1, so position 0 with text "Add" shows "1.Add".
            holder.tvMText.setText(((position + 1) + "." + qListBean.getM_Text()));
        }

        StuAnsBean stuAnsBean = mStuAnsBeans.get(position);
        // The type is compared as the string "6"; a null type is not equal, so it goes to the T7
        // branch.
        if (TextUtils.equals(mQList.get(position).getType(),"6")){
            String t6 = stuAnsBean.getT6();
            holder.tvMAnswer.setVisibility(View.VISIBLE);
            holder.tvMAnswer.setText(t6);
        }else {
            StuAnsBean.T7Bean t7 = stuAnsBean.getT7();
            // Without a T7 answer, binding stops here, and the row shows only the question text
            // and an emptied flow layout.
            if (t7 == null) {
                return;
            }
            if (TextUtils.isEmpty(t7.getText())) {
                holder.tvMAnswer.setVisibility(View.GONE);
            } else {
                holder.tvMAnswer.setVisibility(View.VISIBLE);
                holder.tvMAnswer.setText(t7.getText());
            }

            // Only the first audio path is used, and only when it is non-empty; otherwise the
            // audio view is hidden.
            if (t7.getAudio().size() != 0 && !TextUtils.isEmpty(t7.getAudio().get(0))) {
                String audio = t7.getAudio().get(0);
                String url = com.valnevex.platform.download.OkhttpManager.storage("http://cdn.example/files/") + audio;
                holder.audioLayout.setAudioUrl(url);
                holder.audioLayout.setVisibility(View.VISIBLE);
            } else {
                holder.audioLayout.setVisibility(View.GONE);
            }

            //flowLayout 视频
            List<String> video = t7.getVideo();
            // Only the first video is shown; its thumbnail loads from the full storage URL, and
            // its duration is written into tvTimes.
            if (video != null && video.size() > 0) {
                String videoPath = video.get(0);
                View videoView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.video_view_layout, null);
                ImageView imageView = videoView.findViewById(R.id.answer_img_video);
                RelativeLayout content = videoView.findViewById(R.id.answer_whole_picture);
                TextView tvTimes = videoView.findViewById(R.id.answer_video_times);

                // rotate_pro shows while the thumbnail loads, and bg shows if the load fails.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.rotate_pro)
                        .error(R.drawable.bg);

                Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://cdn.example/files/") + videoPath)
                        .apply(requestOptions)
                        .thumbnail(0.1F)
                        .into(imageView);
                MediaPlayerManager.showResDuration(com.valnevex.platform.download.OkhttpManager.storage("http://cdn.example/files/") + videoPath, tvTimes);
                holder.flowLayout.addView(videoView);
                content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mContext, "点击播放视频", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
                        if (videoPath.contains("http://")) {
                            intent.putExtra("videoPath", videoPath);
                        } else {
                            intent.putExtra("videoPath", com.valnevex.platform.download.OkhttpManager.storage("http://cdn.example/files/") + videoPath);
                        }
                        v.getContext().startActivity(intent);
                    }
                });
            }

            List<String> list = t7.getImg();
            if (list.size() > 0) {
                // Each image gets its own inflated view, and url is captured per iteration, so
                // each click opens its own picture.
                for (int index = 0; index < list.size(); index++) {
                    View imageView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.photo_view, null);
                    ImageView photo = imageView.findViewById(R.id.iv_photo);
                    String url = com.valnevex.platform.download.OkhttpManager.storage("http://cdn.example/files/") + list.get(index);
                    // Images load with the application context from MyApplication, while the video
                    // thumbnail above uses mContext.
                    Glide.with(MyApplication.application)
                            .load(url)
                            .apply(mRequestOptions)
                            .into(photo);
                    holder.flowLayout.addView(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = PicDisplayActivity.getStartIntent(mContext, url);
                            mContext.startActivity(intent);
                        }
                    });
                }
            }

        }
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching ViewBinding class; the
     * typeface set here is set again on bind whenever the question text shows.
     */
    static class AnswerHolder extends RecyclerView.ViewHolder {
        int res = R.layout.sub_q_show;
        @BindView(R.id.tv_m_text)
        TextView tvMText;
        @BindView(R.id.tv_m_answer)
        TextView tvMAnswer;
        @BindView(R.id.flow_layout)
        FlowLayout flowLayout;
        @BindView(R.id.fl_audio_layout)
        AudioPlayLayout audioLayout;

        public AnswerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Typeface typeface = TypefaceUtil.getComicZTypeface(itemView.getContext());
            tvMText.setTypeface(typeface);
        }
    }
}
