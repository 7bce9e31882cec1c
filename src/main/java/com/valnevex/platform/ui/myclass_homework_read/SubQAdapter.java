/*
 * Holds the whole question list and work-result list but shows one result at a time. setCurrPos
 * picks that result, finds the question with the same question id, and keeps its sub-question list
 * and the student's answers. The two are matched by index: sub-question n pairs with answer n.
 * Each row shows the sub-question text and then the answer. A type "6" answer is plain text; other
 * answers show t7's text, first audio, every image and first video, and tapping an image or the
 * video opens a full-screen activity. Until setCurrPos is called, both lists are empty and no rows
 * show.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.custom.AudioPlayLayout;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.ReadAnswerJson;
import com.valnevex.platform.ui.arrang_custom_work.MediaPlayerActivity;
import com.valnevex.platform.utils.PicDisplayActivity;
import com.valnevex.platform.utils.TypefaceUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows, for the answer at the current position of the work result list, each sub-question of
 * its question with that student's answer. setCurrPos also publishes the current student,
 * question and the question's title, image, video and audio in TeacherReadFragment's shared
 * fields, which the fragment reads to show the question and to save the score.
 */
public class SubQAdapter extends RecyclerView.Adapter<SubQAdapter.SubQHolder> {

    /**
     * Base that is put in front of every relative media path in the answers.
     */
    private static final String STORAGE = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/");

    private Context mContext;
    private List<ReadAnswerJson.QuestionListBean> mQuestionList;
    private List<ReadAnswerJson.WorkResultListBean> mWorkResultList;
    /**
     * Empty until setCurrPos runs; getItemCount returns its size, so no rows show before a
     * position is set.
     */
    private List<ReadAnswerJson.QuestionListBean.ContentBean.QListBean> mQList = new ArrayList<>();
    private List<StuAnsBean> mAnswers = new ArrayList<>();
    private RequestOptions mRequestOptions;

    public SubQAdapter(Context context, List<ReadAnswerJson.QuestionListBean> questionList,
                       List<ReadAnswerJson.WorkResultListBean> workResultList) {
        mContext = context;
        mQuestionList = questionList;
        mWorkResultList = workResultList;
        // Rounded corners of 8 for answer photos, with photo_loading shown when an image fails to
        // load.
        mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8)).error(R.drawable.photo_loading);
    }

    /**
     * currPos must be a valid index into the work result list; otherwise get throws
     * IndexOutOfBoundsException.
     */
    public void setCurrPos(int currPos) {
        ReadAnswerJson.WorkResultListBean result = mWorkResultList.get(currPos);
        TeacherReadFragment.sCurrStudentId = result.getUserId();
        TeacherReadFragment.sCurrQuestionId = result.getQuestionId();
        // The media fields are reset first so that a question without content does not keep the
        // previous student's title, image, video or audio.
        TeacherReadFragment.sCurrQTitle = null;
        TeacherReadFragment.sCurrQImg = null;
        TeacherReadFragment.sCurrQVideo = null;
        TeacherReadFragment.sCurrAudio = null;
        mQList = new ArrayList<>();
        // A null answer list becomes an empty one, so onBindViewHolder can compare sizes without
        // null checks.
        mAnswers = result.getAnswer() == null ? new ArrayList<StuAnsBean>() : result.getAnswer();
        if (mQuestionList != null) {
            for (ReadAnswerJson.QuestionListBean question : mQuestionList) {
                // Only the first question whose id matches the result's question id is used; the
                // break ends the scan there.
                if (question.getQuestionId() != result.getQuestionId()) {
                    continue;
                }
                ReadAnswerJson.QuestionListBean.ContentBean content = question.getContent();
                // The question's own title is the fallback, and a non-empty content title replaces
                // it.
                TeacherReadFragment.sCurrQTitle = question.getTitle();
                if (content != null) {
                    if (!TextUtils.isEmpty(content.getTitle())) {
                        TeacherReadFragment.sCurrQTitle = content.getTitle();
                    }
                    TeacherReadFragment.sCurrQImg = content.getImgTop();
                    TeacherReadFragment.sCurrQVideo = content.getVideo();
                    TeacherReadFragment.sCurrAudio = content.getAudio();
                    if (content.getQList() != null) {
                        mQList = content.getQList();
                    }
                }
                break;
            }
        }
        // Rebinds every row with the new sub-questions and answers.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubQHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_q_show, parent, false);
        SubQHolder holder = new SubQHolder(view);
        // Media views are added into the row, so a row is never reused for another position.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SubQHolder holder, int position) {
        ReadAnswerJson.QuestionListBean.ContentBean.QListBean qListBean = mQList.get(position);
        if (TextUtils.isEmpty(qListBean.getM_Text())) {
            holder.tvMText.setVisibility(View.GONE);
        } else {
            holder.tvMText.setVisibility(View.VISIBLE);
            // Numbered from 1: position 0 shows "1." before the text.
            holder.tvMText.setText((position + 1) + "." + qListBean.getM_Text());
        }
        // Audio and added media views are cleared first so that every bind starts from an empty
        // row.
        holder.audioLayout.setVisibility(View.GONE);
        holder.flowLayout.removeAllViews();
        // Fewer answers than sub-questions, or a null answer, leaves an empty answer line: three
        // sub-questions with two answers give an empty third row.
        if (position >= mAnswers.size() || mAnswers.get(position) == null) {
            holder.tvMAnswer.setText("");
            return;
        }
        StuAnsBean stuAnsBean = mAnswers.get(position);
        // Type "6" answers are text in t6; every other type is read from t7 (text, audio, images,
        // video).
        if (TextUtils.equals(qListBean.getType(), "6")) {
            holder.tvMAnswer.setText(stuAnsBean.getT6());
            return;
        }
        StuAnsBean.T7Bean t7 = stuAnsBean.getT7();
        // With no t7 data, the answer line is blank and no media is added.
        if (t7 == null) {
            holder.tvMAnswer.setText("");
            return;
        }
        holder.tvMAnswer.setText(t7.getText());
        List<String> audioList = t7.getAudio();
        // Only the first audio entry is played, and only when it is non-empty.
        if (audioList != null && audioList.size() > 0 && !TextUtils.isEmpty(audioList.get(0))) {
            holder.audioLayout.setVisibility(View.VISIBLE);
            holder.audioLayout.setAudioUrl(STORAGE + audioList.get(0));
        }
        List<String> photoList = t7.getImg();
        if (photoList != null) {
            for (final String photo : photoList) {
                // Inflated without a parent and then added to the flow layout, one cell per image
                // in list order.
                View photoView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.photo_view, null);
                ImageView imageView = photoView.findViewById(R.id.iv_photo);
                Glide.with(mContext).load(STORAGE + photo).apply(mRequestOptions).into(imageView);
                holder.flowLayout.addView(photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the image at full size from the storage base plus its path.
                        mContext.startActivity(PicDisplayActivity.getStartIntent(mContext, STORAGE + photo));
                    }
                });
            }
        }
        List<String> videoList = t7.getVideo();
        if (videoList != null && videoList.size() > 0 && !TextUtils.isEmpty(videoList.get(0))) {
            final String videoPath = videoList.get(0);
            View videoView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.video_view_layout, null);
            ImageView imageView = videoView.findViewById(R.id.answer_img_video);
            Glide.with(mContext).load(STORAGE + videoPath)
                    .apply(new RequestOptions().placeholder(R.drawable.rotate_pro).error(R.drawable.bg))
                    .thumbnail(0.1F)
                    .into(imageView);
            holder.flowLayout.addView(videoView);
            videoView.findViewById(R.id.answer_whole_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MediaPlayerActivity.class);
                    intent.putExtra("videoPath", videoPath.contains("http://") ? videoPath : STORAGE + videoPath);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mQList.size();
    }

    static class SubQHolder extends RecyclerView.ViewHolder {
        TextView tvMText;
        TextView tvMAnswer;
        FlowLayout flowLayout;
        AudioPlayLayout audioLayout;

        SubQHolder(@NonNull View itemView) {
            super(itemView);
            tvMText = itemView.findViewById(R.id.tv_m_text);
            tvMAnswer = itemView.findViewById(R.id.tv_m_answer);
            flowLayout = itemView.findViewById(R.id.flow_layout);
            audioLayout = itemView.findViewById(R.id.fl_audio_layout);
            // Sub-question text uses the typeface from TypefaceUtil, while answers keep the
            // layout's default.
            tvMText.setTypeface(TypefaceUtil.getComicZTypeface(itemView.getContext()));
        }
    }
}
