/*
 * RecyclerView adapter for the user's works. Each row shows a cover, subject, optional date, star
 * rating or continue icon, and play, share and delete buttons that report to
 * OnPictureBookRecordItemClickListener. Play state is stored on each WorkListBean. A play click
 * clears every playing bean before toggling its own, so after a click at most one row is playing.
 * Rows come from setData, which replaces the list, or addData, which appends to it.
 */
package com.valnevex.platform.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.baselibrary.util.SoundManager;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.MineProductJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.YuanJiaoImageView;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MineWorkAdapter extends RecyclerView.Adapter<MineWorkAdapter.TitleHolder> {

    private Context mContext;
    /**
     * Starts empty; setData swaps in the caller's list object, so later addData and remove change
     * that list.
     */
    private List<MineProductJson.WorkListBean> mDataList;
    private OnPictureBookRecordItemClickListener mItemClickListener;
    /**
     * The same default icon serves as placeholder, as fallback for a null URL and on load error.
     */
    private RequestOptions options;

    public MineWorkAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.options = new RequestOptions().placeholder(R.drawable.partview_default_icon).fallback(R.drawable.partview_default_icon).error(R.drawable.partview_default_icon);
    }

    /**
     * Appends and announces only the new range, e.g. 20 rows plus 10 gives
     * notifyItemRangeInserted(20, 10).
     */
    public void addData(List<MineProductJson.WorkListBean> dataList) {
        int size = mDataList.size();
        mDataList.addAll(dataList);
        notifyItemRangeInserted(size, dataList.size());
    }

    public void setData(List<MineProductJson.WorkListBean> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Full refresh because each row's click listeners hold the position captured at bind time; a
     * full rebind resets those positions for the rows after the removed one.
     */
    public void remove(int position) {
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns the row layout id, which is used directly as the layout to
        // inflate; there is a single view type.
        View view = LayoutInflater.from(mContext).inflate(getItemViewType(0), parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, final int position) {
        final MineProductJson.WorkListBean dataBean = mDataList.get(position);

        //封面
        String urlIcon = com.valnevex.platform.download.OkhttpManager.storage("http://download.edu-platform.example/storage/") + dataBean.getIcon();
        // Cover URL is the storage prefix plus the bean's icon path; the options show the default
        // icon while loading or on failure.
        Glide.with(mContext).load(urlIcon).apply(options).into(holder.ivIcon);

        //标题、时间
        holder.tv.setText(dataBean.getSubject());
        // The date row shows only when a last date exists; it is set both ways because holders are
        // recycled.
        if (!TextUtils.isEmpty(dataBean.getLast_date())) {
            holder.rlTop.setVisibility(View.VISIBLE);
            holder.tvDate.setText(dataBean.getLast_date());
        } else {
            holder.rlTop.setVisibility(View.GONE);
        }

        // Mode 2 shows the continue icon in place of the star row; other modes show the stars.
        if (dataBean.getMode() == 2) {
            holder.ivContinue.setVisibility(View.VISIBLE);
            holder.llStart.setVisibility(View.GONE);
        } else {
            holder.ivContinue.setVisibility(View.GONE);
            holder.llStart.setVisibility(View.VISIBLE);
        }

        //播放
        if (dataBean.isPlaying()) {
            // The icon follows the bean's playing flag, which the play click toggles and then
            // rebinds.
            holder.ivPlay.setImageResource(R.drawable.picture_book_share_stop);
        } else {
            holder.ivPlay.setImageResource(R.drawable.picture_book_share_play);
        }

        //分享点击
        holder.ivShare.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Listeners use the position and bean captured at this bind; nothing is reported
                // when no listener is set.
                if (mItemClickListener != null) {
                    mItemClickListener.onShareClick(position, dataBean);
                }
            }
        });

        //删除点击
        holder.ivDelete.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onDeleteClick(position, dataBean);
                }
            }
        });

        //播放按钮点击
        holder.ivPlay.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // Read before the loop, because the loop also clears the clicked bean if it was
                // the one playing.
                boolean isPlaying = dataBean.isPlaying();
                // Tapping the playing row: the loop clears it and !true leaves it stopped. Tapping
                // an idle row: any other playing row is cleared and this one is set to playing.
                for (MineProductJson.WorkListBean playingData : mDataList) {
                    if (playingData.isPlaying()) {
                        playingData.setPlaying(false);
                        // indexOf finds the first element equal to the bean and redraws that row
                        // with the play icon.
                        notifyItemChanged(mDataList.indexOf(playingData));
                        if (SoundManager.getInstance().isPlaying()) {
                            SoundManager.getInstance().stopSoundWithCompletion();
                        }
                    }
                }
                dataBean.setPlaying(!isPlaying);
                notifyItemChanged(position);
                // The listener hears only about starts; stopping is done above through
                // SoundManager.
                if (mItemClickListener != null && dataBean.isPlaying()) {
                    mItemClickListener.onPlayClick(position, dataBean);
                }
            }
        });

        int starCount = dataBean.getStar_count();
        // Star counts 0 to 3 set each of the three stars; any other value leaves the images from
        // the holder's previous bind.
        switch (starCount) {
            case 0:
                holder.ivStarLeft.setImageResource(R.drawable.picture_book_record_star_gray);
                holder.ivStarCenter.setImageResource(R.drawable.picture_book_record_star_gray);
                holder.ivStarRight.setImageResource(R.drawable.picture_book_record_star_gray);
                break;
            case 1:
                holder.ivStarLeft.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarCenter.setImageResource(R.drawable.picture_book_record_star_gray);
                holder.ivStarRight.setImageResource(R.drawable.picture_book_record_star_gray);
                break;
            case 2:
                holder.ivStarLeft.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarCenter.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarRight.setImageResource(R.drawable.picture_book_record_star_gray);
                break;
            case 3:
                holder.ivStarLeft.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarCenter.setImageResource(R.drawable.picture_book_record_star);
                holder.ivStarRight.setImageResource(R.drawable.picture_book_record_star);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Share, delete and play clicks go to this listener; it may stay null.
     */
    public void setOnPictureBookRecordClickListener(OnPictureBookRecordItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Always the same layout id, used both as view type and as the layout in
        // onCreateViewHolder.
        return R.layout.mine_work_item;
    }

    /**
     * Caches the row's child views once per holder so binding skips repeated lookups.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlTop;
        LinearLayout llStart;
        PercentRelativeLayout item;
        YuanJiaoImageView ivIcon;
        RTextView rtvLevel;
        TextView tvDate;
        TextView tv;
        ImageView ivStarLeft;
        ImageView ivStarCenter;
        ImageView ivStarRight;
        ImageView ivContinue;
        ImageView ivDelete;
        ImageView ivShare;
        ImageView ivPlay;

        public TitleHolder(View itemView) {
            super(itemView);
            rlTop = itemView.findViewById(R.id.rl_top);
            // The star row is stored as llStart and switched against ivContinue by mode.
            llStart = itemView.findViewById(R.id.ll_star);
            item = itemView.findViewById(R.id.item);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            rtvLevel = itemView.findViewById(R.id.rtv_level);
            tvDate = itemView.findViewById(R.id.tv_date);
            tv = itemView.findViewById(R.id.tv_test);
            ivStarLeft = itemView.findViewById(R.id.iv_star_left);
            ivStarCenter = itemView.findViewById(R.id.iv_star_center);
            ivStarRight = itemView.findViewById(R.id.iv_star_right);
            ivContinue = itemView.findViewById(R.id.iv_continue);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivShare = itemView.findViewById(R.id.iv_share);
            ivPlay = itemView.findViewById(R.id.iv_play);
        }
    }

    /**
     * Row callbacks; position is the one captured when the row was last bound.
     */
    public interface OnPictureBookRecordItemClickListener {

        void onShareClick(int position, MineProductJson.WorkListBean bean);

        void onDeleteClick(int position, MineProductJson.WorkListBean bean);

        void onPlayClick(int position, MineProductJson.WorkListBean bean);

    }
}
