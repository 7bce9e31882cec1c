/*
 * Shows a list of dubbing works as RecyclerView rows, each with a rounded thumbnail loaded by
 * Glide, a title, a like count and a delete icon. Taps on the row or on the icon go, with the row
 * position and its WorksBean, to one optional OnDubbingItemClickListener; with no listener set,
 * taps do nothing. The adapter works on the caller's list object itself, so removeItem changes
 * that same list and then tells the RecyclerView which rows moved.
 */
package com.valnevex.platform.ui.training.dubbing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.dubbing.DubbingWoksJson;
import com.valnevex.platform.utils.GlideRoundTransform;

import java.util.List;

public class DubbingWorksListAdapter extends RecyclerView.Adapter<DubbingWorksListAdapter.ViewHolder>{

    /**
     * Held as passed, not copied; getItemCount and every bind read it directly, so outside changes
     * need their own notify calls.
     */
    private List<DubbingWoksJson.WorksBean> dubList;
    private Context context;
    private OnDubbingItemClickListener onDubbingItemClickListenerr;

    public DubbingWorksListAdapter(Context context, List<DubbingWoksJson.WorksBean> dubList) {
        this.context = context;
        this.dubList = dubList;
    }

    @NonNull
    @Override
    public DubbingWorksListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dubbing_works_laout, parent, false);
        return new DubbingWorksListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DubbingWorksListAdapter.ViewHolder holder, final int position) {

        //Glide加载缩略图（有圆角）
        RequestOptions options = new RequestOptions();
        // Options are rebuilt on every bind: centerCrop fills the view first, then
        // GlideRoundTransform is applied with the arguments 10 and 0 as given.
        options.centerCrop().transform(new GlideRoundTransform(10, 0));

        Glide
                .with(MyApplication.application)
                .load(dubList.get(position).getScreenshots())
                .apply(options)
                .into(holder.ivDubbingIcon);

        holder.tvDubbingTitle.setText(dubList.get(position).getTitle());
        holder.likeCount.setText(dubList.get(position).getLike_count());

        // Both listeners capture position at bind time, so after a removal the rows below must be
        // rebound or they report stale positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDubbingItemClickListenerr != null) {
                    onDubbingItemClickListenerr.onDubbingItemClick(position, dubList.get(position));
                }
            }
        });

        holder.del_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDubbingItemClickListenerr != null) {
                    onDubbingItemClickListenerr.onDeleteWorkClick(position, dubList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dubList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_dubbing_icon)
        ImageView ivDubbingIcon;
        @BindView(R.id.tv_dubbing_title)
        TextView tvDubbingTitle;
        @BindView(R.id.del_img)
        ImageView del_img;
        @BindView(R.id.like_count)
        TextView likeCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only one listener is kept; setting another replaces it, and null switches both taps off.
     */
    public void setOnDubbingItemClickListenerr(DubbingWorksListAdapter.OnDubbingItemClickListener onDubbingItemClickListenerr) {
        this.onDubbingItemClickListenerr = onDubbingItemClickListenerr;
    }

    /**
     * Both callbacks get the row position and its WorksBean; the fragment uses the bean's work id
     * to delete and the bean itself to open a work.
     */
    public interface OnDubbingItemClickListener {
        void onDubbingItemClick(int position, DubbingWoksJson.WorksBean bean);
        void onDeleteWorkClick(int position, DubbingWoksJson.WorksBean bean);
    }

    public void removeItem(int position) {
        // Example: with five items, removeItem(1) leaves four; row 1 is dropped and the range call
        // below rebinds positions 1 to 3 (count 4 - 1 = 3). A position outside the list makes
        // remove throw.
        dubList.remove(position);
        notifyItemRemoved(position);
        // rebind the following items so their click listeners get the shifted positions
        notifyItemRangeChanged(position, dubList.size()-position);
    }

}
