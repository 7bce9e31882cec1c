/*
 * Binds the shared song list to RecyclerView rows. Each row shows the title, shows the covered
 * mark only when getHasWork is 1, and forwards a tap on the title to the listener with that row's
 * position.
 */
package com.valnevex.platform.ui.training.cover_version;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.ActivityListJson;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongHolder> {
    private List<ActivityListJson.ActivityListBean> mActivityListBeans;
    /**
     * Must be set through setOnItemClickListener before any title is tapped, because onClick calls
     * it without a null check.
     */
    private OnItemClickListener mItemClickListener;

    public SongListAdapter(List<ActivityListJson.ActivityListBean> activityListBeans) {
        // Holds the given list itself, so getItemCount and binding follow that list's current
        // contents.
        mActivityListBeans = activityListBeans;
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cover_song_item, parent, false);
        return new SongHolder(view);
    }

    @Override
    public void onBindViewHolder(SongHolder holder, final int position) {
        ActivityListJson.ActivityListBean activityListBean = mActivityListBeans.get(position);
        holder.tvSong.setText(activityListBean.getTitle());
        holder.ivCovered.setVisibility(activityListBean.getHasWork() == 1 ? View.VISIBLE : View.GONE);
        holder.tvSong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound, and that index is what
                // SongListActivity passes on to CoverActivity.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mActivityListBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    static class SongHolder extends RecyclerView.ViewHolder {
        int res = R.layout.cover_song_item;
        TextView tvSong;
        ImageView ivCovered;

        public SongHolder(View itemView) {
            super(itemView);
            tvSong = itemView.findViewById(R.id.tv_song);
            // The typeface is set once per holder when it is created, not on each bind.
            tvSong.setTypeface(TypefaceUtil.getMSTypeface(itemView.getContext()));
            ivCovered = itemView.findViewById(R.id.iv_covered);
        }

    }

    interface OnItemClickListener {
        void onItemClick(int Pos);
    }
}
