/*
 * Shows one tappable tag per lesson in a RecyclerView, drawn from the lesson bean as a mode label,
 * a completed mark and up to three filled stars. The adapter keeps the caller's list and writes
 * into it. Tapping a tag sets the check flag on that lesson, clears it on every other one, redraws
 * the whole list so the highlight moves, then reports the tap to the listener set through
 * setOnItemClickResultListener. Selection lives in the beans rather than in the adapter, so it
 * survives rebinding.
 */
package com.valnevex.platform.ui.training.picture_book.test;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.base.ResultListener;
import com.valnevex.platform.bean.picture_book.PictureBookDetailsBean;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.util.List;

public class PictureBookIntroductionPageAdapter extends RecyclerView.Adapter<PictureBookIntroductionPageAdapter.ViewHolder> {
    /**
     * The caller's list itself: the click handler changes its check flags, and the item count
     * follows its size.
     */
    private List<PictureBookDetailsBean.LessonInfoBean.LessonsBean> lessonInfoBeanList;
    private Context mContext;
    /**
     * Stays null until setOnItemClickResultListener is called; until then taps only redraw the
     * list and are not reported.
     */
    private ResultListener onItemClickResultListener;

    public PictureBookIntroductionPageAdapter(Context context, List<PictureBookDetailsBean.LessonInfoBean.LessonsBean> lessonsBeanList){
        mContext =context;
        lessonInfoBeanList =lessonsBeanList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_book_introduction_page_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // An empty list has no row to read, so returning here avoids calling get on it.
        if (lessonInfoBeanList.size()==0){
            return;
        }
        PictureBookDetailsBean.LessonInfoBean.LessonsBean lessonsBean = lessonInfoBeanList.get(position);
        // Checked lessons get the filled blue background with white text, unchecked ones the white
        // background with a blue stroke and dark text. Both branches set a value, so a recycled
        // view never keeps the previous row's look.
        holder.rlTagLevel.setBackgroundResource(lessonsBean.isCheck()? R.drawable.bg_blue_40dp:R.drawable.bg_solid_white_stroke_blue_40dp);
        holder.tvTagLevel.setTextColor(Color.parseColor(lessonsBean.isCheck()?"#ffffff":"#333333"));
        // GONE rather than INVISIBLE lets the layout close the gap when a lesson is unread.
        holder.ivCompleted.setVisibility(lessonsBean.isIs_read()?View.VISIBLE:View.GONE);
        // Mode picks the label: 0 reading, 1 page-by-page follow reading, 2 continuous follow
        // reading, 3 word learning. Only mode 2 hides the star row, using INVISIBLE so the tag
        // keeps its size. Any other mode sets neither the text nor the star visibility, so the
        // holder keeps what it had.
        switch (lessonsBean.getMode()) {
            case 0:
                holder.tvTagLevel.setText("阅读");
                holder.llStar.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.tvTagLevel.setText("分页跟读");
                holder.llStar.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.llStar.setVisibility(View.INVISIBLE);
                holder.tvTagLevel.setText("连续跟读");
                break;
            case 3:
                holder.llStar.setVisibility(View.VISIBLE);
                holder.tvTagLevel.setText("学单词");
                break;
        }
        // Stars fill from left to right; for example a count of 2 gives left and centre filled and
        // right gray. A count outside 0 to 3 changes no image.
        switch (lessonsBean.getStar()) {
            case 0:
                holder.ivStarLeft.setImageResource(R.drawable.picture_book_record_star_gray);
                holder.ivStarCenter.setImageResource(R.drawable.picture_book_record_star_gray);
                holder.ivStarRight.setImageResource(R.drawable.picture_book_record_star_gray);
                break;
            case 1:
                holder.ivStarLeft.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarCenter.setImageResource(R.drawable.picture_book_record_star_gray);
                holder.ivStarRight.setImageResource(R.drawable.picture_book_record_star_gray);
                break;
            case 2:
                holder.ivStarLeft.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarCenter.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarRight.setImageResource(R.drawable.picture_book_record_star_gray);
                break;
            case 3:
                holder.ivStarLeft.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarCenter.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarRight.setImageResource(R.drawable.picture_book_record_star);
                break;
        }



        // The listener captures position when the row is bound. The full rebind after each tap
        // gives every row a new listener holding its current position.
        holder.tvTagLevel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Single selection: only the tapped index ends with check true and every other
                // lesson gets false, so at most one tag is highlighted.
                for (int i = 0; i < lessonInfoBeanList.size(); i++) {
                    PictureBookDetailsBean.LessonInfoBean.LessonsBean lsb = lessonInfoBeanList.get(i);
                    if (i==position){
                        lsb.setCheck(true);
                    }else {
                        lsb.setCheck(false);
                    }
                }
                // The whole list is redrawn because the previously checked row, which can be
                // anywhere, must lose its highlight too.
                notifyDataSetChanged();

                if (onItemClickResultListener!=null){
                    // Always reports 1 rather than the position, so a listener finds the picked
                    // lesson by reading the check flags in the shared list.
                    onItemClickResultListener.onResult(1);
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        return lessonInfoBeanList.size();
    }

    /**
     * Looks up the seven views once per inflated row, so binding only has to set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlTagLevel;
        ImageView ivStarLeft;
        ImageView ivStarCenter;
        ImageView ivStarRight;
        ImageView ivCompleted;
        TextView tvTagLevel;
        LinearLayout llStar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llStar = itemView.findViewById(R.id.ll_star);
            rlTagLevel = itemView.findViewById(R.id.rl_tag_level);
            tvTagLevel = itemView.findViewById(R.id.tv_tag_level);
            ivStarLeft = itemView.findViewById(R.id.iv_star_left);
            ivStarRight = itemView.findViewById(R.id.iv_star_right);
            ivStarCenter = itemView.findViewById(R.id.iv_star_center);
            ivCompleted = itemView.findViewById(R.id.iv_completed);
        }
    }

    /**
     * Can be called at any time, because each tap reads the field when it happens.
     */
    public void setOnItemClickResultListener(ResultListener onItemClickResultListener) {
        this.onItemClickResultListener = onItemClickResultListener;
    }
}
