/*
 * Shows each feature key from a list as one tappable image tile. onBindViewHolder picks the
 * drawable by matching the key. A tap passes the tile's position to the listener set with
 * setOnItemClickListener, and that listener looks up the key itself. The adapter keeps the
 * caller's list object rather than its own, so it shows whatever that list holds.
 */
package com.valnevex.platform.ui.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.util.List;

public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;

    public TrainingAdapter(Context context, List<String> strings) {
        this.mContext = context;
        this.list = strings;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.training_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Keys other than these seven set no image on the holder.
        switch (list.get(position)) {
            case "cover_songs":
                holder.iv.setImageResource(R.drawable.cover_version_tab);
                break;
            case "big_tv":
                holder.iv.setImageResource(R.drawable.tv_tab);
                break;
            case "dubbing":
                holder.iv.setImageResource(R.drawable.peiyin_icon);
                break;
            case "online_live_teaching":
                holder.iv.setImageResource(R.drawable.online_teach_icon);
                break;
            case "audio_video":
                holder.iv.setImageResource(R.drawable.iv_audio_video);
                break;
            case "ai":
                holder.iv.setImageResource(R.drawable.ai_course_icon);
                break;
            case "word":
                holder.iv.setImageResource(R.drawable.word_memory_icon);
                break;
        }
        // Each bind replaces the click listener, which keeps the position this holder was bound
        // at.
        holder.iv.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps that happen before any listener is set are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so tiles removed before the adapter was attached
        // never appear.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;

        /**
         * Binding in the constructor fills iv before onBindViewHolder uses it.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
