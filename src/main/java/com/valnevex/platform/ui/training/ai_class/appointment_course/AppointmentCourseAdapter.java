/*
 * Shows one row per book, each holding a nested three-column grid of that book's lessons served by
 * AppointmentCourseLessonAdapter. A lesson click in any grid records the lesson's id and tag,
 * rebinds every row so each grid is rebuilt with the new tag, and forwards the lesson id to the
 * OnItemClickListener.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;

import java.util.List;

public class AppointmentCourseAdapter extends RecyclerView.Adapter<AppointmentCourseAdapter.ViewHolder> {

    /**
     * Held as given, not copied; getItemCount and each bind read this list directly.
     */
    private List<GetUserAiLessonListJson.AiLessonBean> mAiLesson;
    private Context mContext;
    private int mLessonId;
    /**
     * Tag of the most recently clicked lesson, 0 until the first click; every grid built in
     * onBindViewHolder receives this value.
     */
    private int mTag;
    private OnItemClickListener mListener;

    public AppointmentCourseAdapter(Context context, List<GetUserAiLessonListJson.AiLessonBean> aiLesson) {
        mContext = context;
        mAiLesson = aiLesson;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.appointment_course_item, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.tvBookName.setText(mAiLesson.get(i).getBook());

        // Each bind creates a fresh layout manager and lesson adapter, so a full refresh rebuilds
        // every grid with the current mTag rather than reusing older state.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        viewHolder.recyclerview.setLayoutManager(gridLayoutManager);
        AppointmentCourseLessonAdapter lessonAdapter = new AppointmentCourseLessonAdapter(mContext,mAiLesson.get(i).getLesson(),mTag);
        viewHolder.recyclerview.setAdapter(lessonAdapter);
        lessonAdapter.setOnLessonClickListener(new AppointmentCourseLessonAdapter.OnLessonClickListener() {
            @Override
            public void onLessonClick(int lessonId, int tag) {
                mLessonId = lessonId;
                mTag = tag;
                // Refreshes every row, not just the clicked one, so grids in other books are also
                // rebuilt with the new tag.
                notifyDataSetChanged();
                // Requires setOnItemClickListener to have been called before any lesson is
                // clicked.
                mListener.onLessonClick(lessonId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAiLesson.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onLessonClick(int lessonId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
