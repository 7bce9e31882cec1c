/*
 * Shows one row per lesson of a part, with the lesson icon, the student's score and its weight.
 * The constructor takes the lesson list from the part once. Each bound row loads its icon with
 * Glide from a storage URL prefix joined with the lesson's icon value. The last row hides
 * tvAddTail.
 */
package com.valnevex.platform.ui.myclass.student_statistics;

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
import com.valnevex.platform.bean.myclass_homework.StudentPartDetail;

import java.util.List;

public class MyAndTotalAdapter2 extends RecyclerView.Adapter<MyAndTotalAdapter2.ScoreHolder>{

    private Context mContext;
    /**
     * Holds the part's own list reference, so the adapter reads whatever that list contains when
     * rows are bound.
     */
    private List<StudentPartDetail.PartStructureBean.LessonListBean> mLessonListBeans;

    public MyAndTotalAdapter2(StudentPartDetail.PartStructureBean partStructureBean, Context context) {
        mContext = context;
        // partStructureBean must be non-null. A null lesson list gives no rows.
        mLessonListBeans = partStructureBean.getLessonList();
    }

    @NonNull
    @Override
    public ScoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.my_and_total_score_item, parent, false);
        return new ScoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreHolder holder, int position) {
        StudentPartDetail.PartStructureBean.LessonListBean lessonListBean =
                mLessonListBeans.get(position);
        // The image URL is the storage prefix followed by the icon string; Glide is bound to the
        // application, so the load is not tied to this adapter's screen lifecycle.
        Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") +
                lessonListBean.getIcon()).into(holder.ivLessonIcon);
        // Appending "" turns the int score into text; setText(int) would treat the number as a
        // string resource id.
        holder.tvMyScore.setText(lessonListBean.getScore() + "");
        // A weight of 3, for example, shows as "x3".
        holder.tvWeight.setText("x" + lessonListBean.getWeight());
        // With 4 lessons, position 3 is the last row and gets INVISIBLE, which keeps its space;
        // the other rows are set back to VISIBLE because holders are reused.
        if (position == getItemCount() -1) {
            holder.tvAddTail.setVisibility(View.INVISIBLE);
        } else {
            holder.tvAddTail.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mLessonListBeans == null ? 0 : mLessonListBeans.size();
    }

    static class ScoreHolder extends RecyclerView.ViewHolder{
        int res = R.layout.my_and_total_score_item;
        ImageView ivLessonIcon;
        TextView tvMyScore;
        TextView tvWeight;
        TextView tvAddTail;

        public ScoreHolder(View itemView) {
            super(itemView);
            ivLessonIcon = itemView.findViewById(R.id.iv_lesson_icon);
            tvMyScore = itemView.findViewById(R.id.tv_my_score);
            tvWeight = itemView.findViewById(R.id.tv_weight);
            tvAddTail = itemView.findViewById(R.id.tv_add_tail);
        }
    }
}
