/*
 * Shows the lessons of one part as score rows in a RecyclerView. Each row loads the lesson's icon
 * from storage and shows the lesson's score and weight. It also shows a trailing element on every
 * row except the last, so the rows read as a chain of weighted scores. The list comes from the
 * part once, in the constructor, so later changes to the part's list reference are not seen.
 */
package com.valnevex.platform.ui.study.unlock_rule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.study.LessonInfoJson;

import java.util.List;

public class MyAndTotalAdapter extends RecyclerView.Adapter<MyAndTotalAdapter.ScoreHolder> {

    private List<LessonInfoJson.UnitListBean.PartListBean.LessonListBean> mLessonListBeans;
    private Context mContext;

    public MyAndTotalAdapter(LessonInfoJson.UnitListBean.PartListBean part, Context context) {
        this.mContext = context;
        // The list reference is taken once; getItemCount and onBindViewHolder both read it
        // directly.
        this.mLessonListBeans = part.getLessonList();
    }

    @NonNull
    @Override
    public ScoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_and_total_score_item, parent, false);
        return new ScoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreHolder holder, int position) {
        LessonInfoJson.UnitListBean.PartListBean.LessonListBean lesson = mLessonListBeans.get(position);
        // The image URL is the string returned by OkhttpManager.storage for the base path, with
        // the lesson's icon appended. The load goes through the application context rather than
        // mContext.
        Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + lesson.getIcon()).into(holder.ivLessonIcon);
        holder.tvMyScore.setText(lesson.getScore() + "");
        // The weight is prefixed with "x"; a weight of 2 shows as "x2".
        holder.tvWeight.setText("x" + lesson.getWeight());
        // With 3 rows, only position 2 hides the trailing element. INVISIBLE keeps its space, so
        // every row keeps the same width.
        if (position == getItemCount() - 1)
            holder.tvAddTail.setVisibility(View.INVISIBLE);
        else
            holder.tvAddTail.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mLessonListBeans.size();
    }

    static class ScoreHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the layout id only; nothing in this adapter reads it.
         */
        int res = R.layout.my_and_total_score_item;
        ImageView ivLessonIcon;
        TextView tvMyScore, tvWeight, tvAddTail;

        public ScoreHolder(View itemView) {
            super(itemView);
            ivLessonIcon = itemView.findViewById(R.id.iv_lesson_icon);
            tvMyScore = itemView.findViewById(R.id.tv_my_score);
            tvWeight = itemView.findViewById(R.id.tv_weight);
            tvAddTail = itemView.findViewById(R.id.tv_add_tail);
        }
    }
}
