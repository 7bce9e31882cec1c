package com.valnevex.platform.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A horizontal row of numbered dots, one per question, that mirrors a question pager: the current
 * question shows the selected background, finished questions the finished background (when
 * showing them), the others the normal one. Tapping a dot reports its position.
 */
public class SelectRV extends RecyclerView {
    /**
     * What the exercise pager reports when no question has just been answered.
     */
    private static final int NO_POSITION_ANSWERED = 9999;
    private int normalRes, selectedRes, finishedRes;
    private boolean[] finished;
    private boolean showFinished;
    private List<Boolean> order;
    private int selectedPosition;
    private OnItemSelectListener listener;

    public SelectRV(@NonNull Context context) {
        super(context);
    }

    public SelectRV(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param finished     one flag per question; its length is the number of dots
     * @param showFinished whether finished questions get finishedRes
     * @param order        for exercises, one flag per question set once it is answered; may be null
     */
    public SelectRV buildRv(int normalRes, int selectedRes, int finishedRes, boolean[] finished, boolean showFinished,
                            List<Boolean> order) {
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
        this.finishedRes = finishedRes;
        this.finished = finished;
        this.showFinished = showFinished;
        this.order = order;
        this.selectedPosition = 0;
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new DotAdapter());
        return this;
    }

    public void setSelectedListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void scrollToPositionAndNotify(int position) {
        selectedPosition = position;
        scrollToPosition(position);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Moves to position and, unless answeredPosition is 9999, marks that question answered.
     */
    public void scrollToPositionAndNotifyExercise(int position, int answeredPosition) {
        if (answeredPosition != NO_POSITION_ANSWERED && order != null
                && answeredPosition >= 0 && answeredPosition < order.size()) {
            order.set(answeredPosition, true);
        }
        scrollToPositionAndNotify(position);
    }

    private boolean isFinished(int position) {
        return finished[position] || (order != null && position < order.size() && order.get(position));
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private class DotAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView dot = new TextView(parent.getContext());
            int size = (int) (30 * parent.getResources().getDisplayMetrics().density);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 6, 0, size / 6, 0);
            dot.setLayoutParams(lp);
            dot.setGravity(Gravity.CENTER);
            return new ViewHolder(dot) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView dot = (TextView) holder.itemView;
            dot.setText(String.valueOf(position + 1));
            if (position == selectedPosition) {
                dot.setBackgroundResource(selectedRes);
            } else if (showFinished && isFinished(position)) {
                dot.setBackgroundResource(finishedRes);
            } else {
                dot.setBackgroundResource(normalRes);
            }
            dot.setOnClickListener(v -> {
                int clicked = holder.getAdapterPosition();
                if (listener != null && clicked != NO_POSITION) {
                    listener.onItemSelect(clicked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return finished == null ? 0 : finished.length;
        }
    }
}
