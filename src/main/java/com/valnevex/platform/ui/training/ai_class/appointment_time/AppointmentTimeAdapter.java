/*
 * Shows schedule time slots as a grid of labels and keeps a single-choice selection in mState, one
 * flag per slot. setData replaces the lists and clears every selection. onBindViewHolder colors
 * each label from its slot's flag and selection. A click on a slot whose flag is not 0 selects
 * only that slot, redraws all rows and reports the position to the listener. The lesson list is
 * stored but not read here.
 */
package com.valnevex.platform.ui.training.ai_class.appointment_time;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.ai_new.GetUserAiLessonListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class AppointmentTimeAdapter  extends RecyclerView.Adapter<AppointmentTimeAdapter.ViewHolder>{

    private Context mContext;
    private List<GetUserAiLessonListJson.ScheduleTimeBean> mScheduleTime;
    private List<GetUserAiLessonListJson.AiLessonBean> mAiLesson;
    /**
     * Runs parallel to mScheduleTime: entry i is true when slot i is selected, and after a click
     * at most one entry is true.
     */
    private List<Boolean> mState;
    private ItemClickListener mItemClickListener;

    public AppointmentTimeAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<GetUserAiLessonListJson.ScheduleTimeBean> scheduleTime, List<GetUserAiLessonListJson.AiLessonBean> aiLesson) {
        this.mScheduleTime = scheduleTime;
        this.mAiLesson = aiLesson;

        mState = new ArrayList<>();
        // Sized from scheduleTime, so a null list throws here; an empty list gives an empty grid.
        for (int i = 0; i < scheduleTime.size(); i++) {
            mState.add(false);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.appointment_time_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.rtTime.setText(mScheduleTime.get(position).getTime());

        // A flag of 0 marks a slot that cannot be chosen. It is drawn grey with the same normal
        // and pressed background, and its click is ignored below.
        if (mScheduleTime.get(position).getFlag() == 0) {
            viewHolder.rtTime.setTextColor(Color.parseColor("#535252"));
            viewHolder.rtTime.setBackgroundColorNormal(Color.parseColor("#999999"));
            viewHolder.rtTime.setBackgroundColorPressed(Color.parseColor("#999999"));
        } else {
            // A selectable slot shows white text on orange when selected and dark text on white
            // otherwise. The pressed color is left as the view already has it.
            if (mState.get(position)) {
                viewHolder.rtTime.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.rtTime.setBackgroundColorNormal(Color.parseColor("#FD6A31"));
            } else {
                viewHolder.rtTime.setTextColor(Color.parseColor("#535252"));
                viewHolder.rtTime.setBackgroundColorNormal(Color.parseColor("#FFFFFF"));
            }
        }

        // A new listener is set on every bind because views are recycled. It uses the position
        // captured at bind time.
        viewHolder.rtTime.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mScheduleTime.get(position).getFlag() == 0) {
                    return;
                }

                // Example: with 4 slots and a click at position 2, mState becomes false, false,
                // true, false.
                for (int i = 0; i < mState.size(); i++) {
                    if (i == position) {
                        mState.set(i, true);
                    }else{
                        mState.set(i, false);
                    }
                }

                // Refreshes every row so the previously selected one is redrawn as unselected.
                notifyDataSetChanged();
                mItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Before the first setData the grid has no items, so binding never touches the null lists.
        if (mScheduleTime == null) {
            return 0;
        }
        return mScheduleTime.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.rt_time)
        RTextView rtTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
