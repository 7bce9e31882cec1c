/*
 * Shows a column of tag buttons from a list of labels and a parallel list of Boolean selection
 * flags, and highlights the rows whose flag is true. A click makes the clicked row the only true
 * flag, passes its tag text to the optional listener and redraws every row. setAudioVideoLeftList
 * must run before the RecyclerView asks for items, because both lists start out null.
 */
package com.valnevex.platform.ui.training.audio_video;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;

import java.util.List;

/**
 * 视频页面左侧适配器
 */
public class AudioVideoLeftAdapter extends RecyclerView.Adapter<AudioVideoLeftAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so clicks change the caller's flag list; it must be at least as long as
     * mList.
     */
    private List<String> mList;
    private List<Boolean> mState;

    public AudioVideoLeftAdapter(Context context) {
        mContext = context;
    }

    public void setAudioVideoLeftList(List<String> list, List<Boolean> state) {
        mList = list;
        mState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_audio_video_left_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private OnTagItemClickListener mTagItemClickListener;

    /**
     * position is captured at bind time; it stays correct because every click calls
     * notifyDataSetChanged and rebinds all rows.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (mState.get(position)) {
            viewHolder.btn.setBackgroundResource(R.drawable.item_audio_video_left_bg);
            viewHolder.btn.setTextColor(Color.parseColor("#21126e"));
        } else {
            // Resource id 0 removes the background from an unselected button.
            viewHolder.btn.setBackgroundResource(0);
            viewHolder.btn.setTextColor(Color.parseColor("#FFFFFF"));
        }
        viewHolder.btn.setText(mList.get(position));
        viewHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For flags [true, false, false] and a click on row 2, the loop leaves [false,
                // false, true].
                for (int i = 0; i < mState.size(); i++) {
                    if (i == position) {
                        mState.set(position, true);
                    } else {
                        mState.set(i, false);
                    }
                }
                if (mTagItemClickListener != null) {
                    mTagItemClickListener.onTagItemClick(mList.get(position));
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public Button btn;

        public ViewHolder(View itemView) {
            super(itemView);
            btn = itemView.findViewById(R.id.btn);
        }
    }

    public void setTagItemClickListener(OnTagItemClickListener tagItemClickListener) {
        mTagItemClickListener = tagItemClickListener;
    }

    public interface OnTagItemClickListener {
        void onTagItemClick(String tag);
    }
}
