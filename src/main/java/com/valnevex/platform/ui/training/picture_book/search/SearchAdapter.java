/*
 * Shows a growing list of picture books in a RecyclerView, each row with a cover image, a title,
 * an optional update date and a lock marker. Rows are only ever appended through addData, which
 * notifies just the new range. A click on a row whose is_free is 0 is reported to the registered
 * listener with that item's fields. Any other value opens the product introduction screen instead.
 */
package com.valnevex.platform.ui.training.picture_book.search;

import android.content.Context;
import android.content.Intent;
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
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.YuanJiaoImageView;
import com.valnevex.platform.ui.training.picture_book.pay.PBProductIntroductionActivity;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.TitleHolder> {

    private Context mContext;
    /**
     * Backing list for all rows; addData appends to it and nothing in this class removes from it.
     */
    private List<GetPictureBooksListJson.ActivityListBean.DataBean> mDataList;
    /**
     * One Glide option set shared by all rows: the same default icon shows while loading, when the
     * source is null and when loading fails.
     */
    private RequestOptions options;
    private OnPictureBookRecordItemClickListener mItemClickListener;

    public SearchAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);
    }

    public void addData(List<GetPictureBooksListJson.ActivityListBean.DataBean> data) {
        // New rows start at the old size. With 10 rows and 5 new items, positions 10 to 14 are
        // reported as inserted. A null list makes addAll throw before any notification is sent.
        int positionStart = mDataList.size();
        mDataList.addAll(data);
        notifyItemRangeInserted(positionStart, data.size());
    }


    @Override
    public TitleHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType returns the same layout id whatever its argument, so every row inflates
        // that item layout. The parent is passed with attachToRoot false so layout params come
        // from the RecyclerView without attaching the view twice.
        View view = LayoutInflater.from(mContext).inflate(getItemViewType(viewType), viewGroup, false);
        TitleHolder holder = new TitleHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, final int position) {

        // The star row is hidden for every item in this list.
        holder.llStar.setVisibility(View.GONE);

        // The image address is the result of OkhttpManager.storage on a fixed base address, with
        // the item's icon value appended.
        Glide.with(mContext)
                .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.picturebooks.example/storage/") + mDataList.get(position).getIcon())
                .apply(options)
                .into(holder.ivIcon);

        holder.tv.setText(mDataList.get(position).getTitle());

        // TextUtils.isEmpty also treats null as empty. In that case the whole top bar is hidden
        // instead of showing an empty date. Both branches set it because holders are recycled.
        if (!TextUtils.isEmpty(mDataList.get(position).getUpdated_time())) {
            holder.rlTop.setVisibility(View.VISIBLE);
            holder.tvDate.setText(mDataList.get(position).getUpdated_time());
        } else {
            holder.rlTop.setVisibility(View.GONE);
        }

        // Only an is_free value of exactly 1 shows the lock; any other value hides it.
        if (mDataList.get(position).getIs_free() == 1) {
            holder.rlLock.setVisibility(View.VISIBLE);
        } else {
            holder.rlLock.setVisibility(View.GONE);
        }

        // Each bind replaces the row's previous click listener. The new listener reads the item at
        // the position passed to this bind.
        holder.item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                // Rows with is_free 0 go to the listener, and nothing happens if none is
                // registered. Every other value starts the product page with type "picture_book"
                // from the adapter's context.
                if (mDataList.get(position).getIs_free() == 0) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onPictureBookRecordClick(mDataList.get(position).getActivity_id() ,
                                mDataList.get(position).getIcon(),
                                mDataList.get(position).getTitle(),
                                mDataList.get(position).getIs_high_level(),
                                mDataList.get(position).getRes(),
                                mDataList.get(position).getDirection(),
                                mDataList.get(position).getRemark(),
                                mDataList.get(position).getTag_level()
                        );
                    }
                } else {
                    //收费的绘本，点击进入商品介绍页面
                    Intent intent = new Intent(mContext, PBProductIntroductionActivity.class);
                    intent.putExtra("type", "picture_book");
                    mContext.startActivity(intent);


                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up each child view once when the row is created, so binding does not repeat
     * findViewById.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlTop;
        PercentRelativeLayout item;
        YuanJiaoImageView ivIcon;
        RTextView rtvLevel;
        LinearLayout llStar;
        ImageView ivStarLeft;
        ImageView ivStarCenter;
        ImageView ivStarRight;
        TextView tvDate;
        TextView tv;
        RelativeLayout rlLock;

        public TitleHolder(View itemView) {
            super(itemView);

            rlTop = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            item = (PercentRelativeLayout) itemView.findViewById(R.id.item);
            ivIcon = (YuanJiaoImageView) itemView.findViewById(R.id.iv_icon);
            rtvLevel = (RTextView) itemView.findViewById(R.id.rtv_level);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tv = (TextView) itemView.findViewById(R.id.tv_test);
            llStar = (LinearLayout) itemView.findViewById(R.id.ll_star);
            ivStarLeft = (ImageView) itemView.findViewById(R.id.iv_star_left);
            ivStarCenter = (ImageView) itemView.findViewById(R.id.iv_star_center);
            ivStarRight = (ImageView) itemView.findViewById(R.id.iv_star_right);
            rlLock = (RelativeLayout) itemView.findViewById(R.id.rl_lock);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, and onCreateViewHolder inflates it
        // directly.
        return R.layout.theme_library_item;
    }

    /**
     * 设置item的点击事件类
     */
    public interface OnPictureBookRecordItemClickListener {
        /**
         * Receives the fields of a clicked row whose is_free is 0, in the order onBindViewHolder
         * passes them.
         */
        void onPictureBookRecordClick(int activity_id, String icon, String title, int isHighLevel, String res, int direction, String remark, List<String> tagLeval);
    }

    /**
     * 设置item的点击监听事件
     */
    public void setOnPictureBookRecordClickListener(OnPictureBookRecordItemClickListener listener) {
        // Replaces any earlier listener; passing null stops clicks on rows with is_free 0 from
        // being reported.
        this.mItemClickListener = listener;
    }
}
