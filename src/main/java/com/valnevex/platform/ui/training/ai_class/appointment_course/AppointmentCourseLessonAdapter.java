/*
 * Shows a list of lessons as rows, each with a unit title, a lesson title and a "learned" icon.
 * The row whose tag equals the tag given to the constructor is drawn in orange with white text,
 * and all other rows are drawn in white with grey text. In both cases the icon shows only when the
 * lesson's flag is not 0. Tapping a row passes its lesson id and tag to the listener set through
 * setOnLessonClickListener. The list passed in is used directly, so it must not be null.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;
import com.valnevex.platform.custom.RTextView;

import java.util.List;

public class AppointmentCourseLessonAdapter extends RecyclerView.Adapter<AppointmentCourseLessonAdapter.ViewHolder> {
    private Context mContext;
    private List<GetUserAiLessonListJson.AiLessonBean.LessonBean> mLesson;
    private OnLessonClickListener mListener;
    /**
     * Tag of the group to highlight. A lesson is highlighted when its getTag() equals this value,
     * so several rows can be highlighted at once.
     */
    private int mTag;

    public AppointmentCourseLessonAdapter(Context context, List<GetUserAiLessonListJson.AiLessonBean.LessonBean> lesson, int tag) {
        mContext = context;
        mLesson = lesson;
        mTag = tag;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the item's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.appointment_course_lesson_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvUnit.setText(mLesson.get(position).getUnit_title());
        holder.tvTitle.setText(mLesson.get(position).getLesson_title());
        // Example: with mTag 2, lessons tagged 2 get the orange background and white text, and a
        // lesson tagged 1 takes the else branch.
        if (mTag == mLesson.get(position).getTag()) {
            holder.rtBg.setBackgroundColorNormal(Color.parseColor("#FFF49423"));
            holder.rtBg.setBackgroundColorPressed(Color.parseColor("#FFF49423"));
            holder.tvUnit.setTextColor(Color.parseColor("#FFFFFFFF"));
            holder.tvTitle.setTextColor(Color.parseColor("#FFFFFFFF"));
            // Flag 0 hides the learned icon. INVISIBLE keeps its space, so the titles stay aligned
            // whether or not the icon shows.
            if (mLesson.get(position).getFlag() == 0) {
                holder.ivLearned.setVisibility(View.INVISIBLE);
            } else {
                holder.ivLearned.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rtBg.setBackgroundColorNormal(Color.parseColor("#FFFFFFFF"));
            holder.rtBg.setBackgroundColorPressed(Color.parseColor("#FFFFFFFF"));
            holder.tvUnit.setTextColor(Color.parseColor("#FF333333"));
            holder.tvTitle.setTextColor(Color.parseColor("#FF666666"));
            if (mLesson.get(position).getFlag() == 0) {
                holder.ivLearned.setVisibility(View.INVISIBLE);
            } else {
                holder.ivLearned.setVisibility(View.VISIBLE);
            }
        }
        // A new listener replaces the old one each time a recycled row is bound. mListener is
        // called without a null check, so setOnLessonClickListener must be called before any row
        // can be tapped.
        holder.rtBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLessonClick(mLesson.get(position).getLessonId(), mLesson.get(position).getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call, so changes to that list only show after
        // the adapter is notified.
        return mLesson.size();
    }

    public void setOnLessonClickListener(OnLessonClickListener listener) {
        mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rt_bg)
        RTextView rtBg;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_learned)
        ImageView ivLearned;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, so each field must
            // match a view id in the item layout.
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnLessonClickListener {
        void onLessonClick(int lessonId, int tag);
    }
}
