/*
 * Shows one row per sub-question, together with one student's answer to it.
 * switchNextStudentAnswer replaces both the question list and the answer list and redraws every
 * row. Each row reads both lists at the same position, so the answer list must be at least as long
 * as the question list. A type "6" question shows a plain text answer; any other type shows text,
 * the first audio clip and one tappable thumbnail per image.
 */
package com.valnevex.platform.ui.myclass_exam_read;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.example.baselibrary.json.ContentBean;
import com.example.baselibrary.q_bean.StuAnsBean;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_exam.AssessmentAnswer;
import com.valnevex.platform.utils.PicDisplayActivity;
import com.valnevex.platform.utils.TypefaceUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

class ReadAdapter extends RecyclerView.Adapter<ReadAdapter.ReadHolder> {
    /**
     * Set only by switchNextStudentAnswer; it stays null until then, and getItemCount reports that
     * as zero rows.
     */
    private  List<ContentBean.QListBean> mQListBeans;
    /**
     * Indexed by the same position as mQListBeans, one answer per question.
     */
    private  List<StuAnsBean> mAnsBeans;
    /**
     * Overwritten on each bind with the type of the row being bound, so it carries no meaning
     * between rows.
     */
    private String qType;
    private  Context mContext;
    private  Typeface mTypeface;
    private RequestOptions mRequestOptions;

    public ReadAdapter(Context context) {
        mContext=context;
        mTypeface=TypefaceUtil.getComicZTypeface(context);
        // Images are drawn with 8-pixel rounded corners, and photo_loading is shown if loading
        // fails.
        mRequestOptions=RequestOptions.bitmapTransform(new RoundedCorners(8))
                .error(R.drawable.photo_loading);
    }

    //单个学生作业批阅时，切换下一个学生的作答引起刷新适配器
    public void switchNextStudentAnswer(final List<ContentBean.QListBean> qListBeans,
                                        AssessmentAnswer.ResultListBean resultListBean){
        mQListBeans=qListBeans;
        mAnsBeans=resultListBean.getAnswer();
        // A full refresh, since both lists change at once and no per-row differences are tracked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so the layout id is the only view type.
        return R.layout.sub_q_show;
    }

    @NonNull
    @Override
    public ReadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_q_show,parent,false);
        ReadHolder readHolder=new ReadHolder(view);
        // The holder is marked not recyclable, so it is not handed to another position with photo
        // views already added to its flow layout.
        readHolder.setIsRecyclable(false);
        return readHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ReadHolder holder, int position) {
        ContentBean.QListBean qListBean=mQListBeans.get(position);
        //设置题目内容
        if (!TextUtils.isEmpty(qListBean.getM_Text())){
            holder.tvMText.setVisibility(View.VISIBLE);
            // Numbering is one-based: at position 0 the int sum gives 1, so the text starts with
            // "1.".
            holder.tvMText.setText(position+1+"."+qListBean.getM_Text());
        }else {
            holder.tvMText.setVisibility(View.GONE);
        }


        //学生答题情况
        final StuAnsBean stuAnsBean =mAnsBeans.get(position);
        //判断题目类型
        qType=mQListBeans.get(position).getType();
        // Types are compared as strings: "6" selects the T6 text answer, and every other value,
        // including null, reads T7.
        if (TextUtils.equals(qType,"6")){
            final String answerText=stuAnsBean.getT6();
            holder.tvMAnswer.setText(answerText);
        }else{
            final StuAnsBean.T7Bean t7Bean= stuAnsBean.getT7();
            // Binding stops here, so the answer text, audio and photos of this row are not set.
            if (t7Bean==null)return;
            Log.d("T7Bean:",t7Bean.getText()+"     "+t7Bean.getAudio()+
                    "      "+t7Bean.getImg()+"      "+t7Bean.getVideo());
            //文字答案
            final String answerText=t7Bean.getText();
            Log.d("T7Bean:","answerText---->"+answerText);
            holder.tvMAnswer.setText(answerText);
//音频答案
            final List<String> audioList=t7Bean.getAudio();
            Log.d("T7Bean:","audioList---->"+audioList);
            // Only the first clip is used; a missing or empty list leaves the audio layout's
            // visibility as it was.
            if (audioList!=null&&audioList.size()>0) {
                String audioUrl =audioList.get(0);
                if (!TextUtils.isEmpty(audioUrl)) {
                    // The stored value is a relative path; it is prefixed with what
                    // OkhttpManager.storage returns for the given base.
                    audioUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")+ audioUrl;
                    holder.audioLayout.setVisibility(View.VISIBLE);
                    holder.audioLayout.setAudioUrl(audioUrl);
                }else {
                    holder.audioLayout.setVisibility(View.GONE);
                }
            }
//图片答案
            final List<String> photoList=t7Bean.getImg();
            Log.d("photoList:","photoList---->"+photoList);
            if (photoList!=null&&photoList.size()>0){
                // One photo_view is inflated and appended per image, in list order, so three paths
                // give three thumbnails.
                for (int i=0; i< photoList.size(); i++){
                    //添加view
                    View photoView = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.photo_view, null);
                    ImageView imageView=photoView.findViewById(R.id.iv_photo);
                    final String photoPath = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")+ photoList.get(i);
                    //加载图片
                    Glide.with(MyApplication.application).load(photoPath)
                            .apply(mRequestOptions)
                            .into(imageView);
                    holder.flowLayout.addView(photoView);

                    // Copied into a final local because the anonymous listener cannot capture the
                    // changing loop variable.
                    final int finalI = i;
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The full URL is rebuilt at click time from the same prefix and path,
                            // then PicDisplayActivity is started from mContext.
                            Intent intent= PicDisplayActivity
                                    .getStartIntent(mContext, com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")
                                            + photoList.get(finalI));
                            mContext.startActivity(intent);
                        }
                    });
                }

            }else {
                // Shown once per bind for every non-"6" row that has a T7 answer but no images.
                Toast.makeText(mContext,"没有拿到学生作答图片",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts questions only; answers beyond the number of questions are never shown.
        return mQListBeans==null?0:mQListBeans.size();
    }

    static class ReadHolder extends RecyclerView.ViewHolder{

        int res= R.layout.sub_q_show;

        @BindView(R.id.tv_m_text)
        TextView tvMText;

        @BindView(R.id.tv_m_answer)
        TextView tvMAnswer;

        @BindView(R.id.flow_layout)
        FlowLayout flowLayout;

        @BindView(R.id.fl_audio_layout)
        AudioPlayLayout audioLayout;

        public ReadHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields through ReadAdapter$ReadHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
            TypefaceUtil.getMSTypeface(itemView.getContext());
        }
    }

}
