/*
 * Binds picture book records to a RecyclerView that uses one item layout. Each row loads its icon
 * with Glide, shows the title, shows the date header only when a date is present, toggles the lock
 * layer by is_free and lights three stars by star_count. Tapping a row either passes the record's
 * fields to the registered listener or opens the product introduction screen, depending on
 * is_free. The list is held by reference, so the caller's edits appear once the adapter is
 * notified.
 */
package com.valnevex.platform.ui.training.picture_book.everyday_read;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.picture_book.GetUserPictureBookRecordJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.YuanJiaoImageView;
import com.valnevex.platform.ui.training.picture_book.pay.PBProductIntroductionActivity;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

public class PictureBookRecordAdapter extends RecyclerView.Adapter<PictureBookRecordAdapter.TitleHolder> {
    /**
     * Shared Glide options, built once in the constructor and applied to every icon load.
     */
    private RequestOptions options;
    private Context mContext;
    private List<GetUserPictureBookRecordJson.PictureBookRecordBean> mDataList;

    private OnPictureBookRecordItemClickListener mItemClickListener;

    public PictureBookRecordAdapter(Context mContext, List<GetUserPictureBookRecordJson.PictureBookRecordBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        // The same default icon serves as the placeholder, the fallback and the error image.
        options = new RequestOptions().placeholder(R.drawable.partview_default_icon).fallback(R.drawable.partview_default_icon).error(R.drawable.partview_default_icon);
    }

    /**
     * Inflates the layout id that getItemViewType returns; 0 is passed because every position
     * gives the same id.
     */
    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //item的布局
        View view = LayoutInflater.from(mContext).inflate(getItemViewType(0), parent, false);
        return new TitleHolder(view);
    }

    //动态设置内容
    @Override
    public void onBindViewHolder(TitleHolder holder, final int position) {

        // The icon value is a path appended to the storage base URL. The placeholder shows while
        // loading, and the error image shows if the load fails.
        Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + mDataList.get(position).getIcon()).apply(options).into(holder.ivIcon);
        holder.tv.setText(mDataList.get(position).getTitle());
        // An empty or null date hides the whole header row, and GONE also removes its space, so
        // recycled rows never keep an old date.
        if (!TextUtils.isEmpty(mDataList.get(position).getUpdated_time())) {
            holder.rlTop.setVisibility(View.VISIBLE);
            holder.tvDate.setText(mDataList.get(position).getUpdated_time());
        } else {
            holder.rlTop.setVisibility(View.GONE);
        }

        // Only is_free equal to 1 shows the lock layer; 0 and any other value hide it.
        if (mDataList.get(position).getIs_free() == 1) {
            holder.rlLock.setVisibility(View.VISIBLE);
        } else {
            holder.rlLock.setVisibility(View.GONE);
        }

        // star_count sets how many of the three stars are lit, filling from the left: 2 gives left
        // and center lit and right gray. Values outside 0 to 3 match no case, so the holder keeps
        // whatever stars it showed before.
        switch (mDataList.get(position).getStar_count()) {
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

        // The handler reads the record at the position captured when this row was bound.
        holder.item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // is_free 0 goes to the listener; every other value, 1 included, opens the product
                // introduction screen.
                if (mDataList.get(position).getIs_free() == 0) {
                    // With no listener registered, taps on these rows do nothing.
                    if (mItemClickListener != null) {
                        mItemClickListener.onPictureBookRecordClick(mDataList.get(position).getActivity_id(), mDataList.get(position).getIcon(), mDataList.get(position).getTitle(), mDataList.get(position).getIs_high_level(), mDataList.get(position).getRes(), mDataList.get(position).getDirection(),
                                mDataList.get(position).getRemark(),
                                mDataList.get(position).getTag_level());
                    }
                } else {
                    Intent intent = new Intent(mContext, PBProductIntroductionActivity.class);
                    intent.putExtra("type", "picture_book");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    //有多少条数据
    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, read live on each call.
        return mDataList.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated so that each bind reuses them.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlTop;
        PercentRelativeLayout item;
        YuanJiaoImageView ivIcon;
        RTextView rtvLevel;
        TextView tvDate;
        TextView tv;
        ImageView ivStarLeft;
        ImageView ivStarCenter;
        ImageView ivStarRight;
        RelativeLayout rlLock;

        /**
         * Each cast must match the widget type in the item layout, or construction throws
         * ClassCastException.
         */
        public TitleHolder(View view) {
            super(view);
            rlTop = (RelativeLayout) view.findViewById(R.id.rl_top);
            item = (PercentRelativeLayout) view.findViewById(R.id.item);
            ivIcon = (YuanJiaoImageView) view.findViewById(R.id.iv_icon);
            rtvLevel = (RTextView) view.findViewById(R.id.rtv_level);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tv = (TextView) view.findViewById(R.id.tv_test);
            ivStarLeft = (ImageView) view.findViewById(R.id.iv_star_left);
            ivStarCenter = (ImageView) view.findViewById(R.id.iv_star_center);
            ivStarRight = (ImageView) view.findViewById(R.id.iv_star_right);
            rlLock = (RelativeLayout) view.findViewById(R.id.rl_lock);
        }
    }

    //以布局id作为viewType
    @Override
    public int getItemViewType(int position) {
        // Returns the layout id for every position, so the list has a single view type and
        // onCreateViewHolder can inflate it directly.
        return R.layout.theme_library_item;
    }

    /**
     * Replaces any earlier listener; passing null switches the callbacks off.
     */
    public void setOnPictureBookRecordClickListener(OnPictureBookRecordItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Receives the record's activity id, icon path, title, high-level flag, res, direction, remark
     * and tag levels, in that order.
     */
    public interface OnPictureBookRecordItemClickListener {
        void onPictureBookRecordClick(int activityId, String icon, String title, int isHighLevel, String res, int direction, String remark, List<String> tagLevel);
    }

}
