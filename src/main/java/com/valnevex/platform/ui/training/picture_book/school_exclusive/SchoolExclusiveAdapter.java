/*
 * Lists picture book entries that are appended in batches. addData() adds a batch and announces
 * only the inserted range. Every row uses the theme_library_item layout, and binding fills the
 * icon, title, an optional date header and a lock overlay. Tapping an entry whose is_free is 0
 * passes its details to the registered listener; any other value opens the product introduction
 * screen.
 */
package com.valnevex.platform.ui.training.picture_book.school_exclusive;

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

public class SchoolExclusiveAdapter extends RecyclerView.Adapter <SchoolExclusiveAdapter.TitleHolder> {

    /**
     * Holds every entry added so far; it starts empty and only grows, since no method here removes
     * or replaces entries.
     */
    private List<GetPictureBooksListJson.ActivityListBean.DataBean> mDataList;
    private Context mContext;
    private OnPictureBookRecordItemClickListener mItemClickListener;
    /**
     * Shared Glide options: the same default icon shows while loading, when the loaded value is
     * null, and when loading fails.
     */
    private RequestOptions options ;


    public SchoolExclusiveAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
        options= new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);
    }

    /**
     * Example: with 10 rows present and a batch of 5, rows 10 to 14 are announced as inserted;
     * list must not be null, since addAll and size are both called on it.
     */
    public void addData(List<GetPictureBooksListJson.ActivityListBean.DataBean> list) {
        int currentSize = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(currentSize, list.size());
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns a layout resource id, so its result can be inflated directly;
        // the position 0 passed to it has no effect on the result.
        View v = LayoutInflater.from(mContext).inflate(getItemViewType(0), parent, false);
        return new TitleHolder(v);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, final int position) {
        // The star row is always hidden in this list. The icon path is appended to the storage
        // prefix before loading.
        holder.llStar.setVisibility(View.GONE);
        //是否解锁(0:免费,1:需要解锁)
        Glide.with(mContext)
                .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.app.example/storage/") + mDataList.get(position).getIcon())
                .apply(options)
                .into(holder.ivIcon);
        holder.tv.setText(mDataList.get(position).getTitle());
        // The date header appears only when updated_time is neither null nor empty; otherwise the
        // whole top block is hidden.
        if (!TextUtils.isEmpty(mDataList.get(position).getUpdated_time())) {
            holder.rlTop.setVisibility(View.VISIBLE);
            holder.tvDate.setText(mDataList.get(position).getUpdated_time());
        } else {
            holder.rlTop.setVisibility(View.GONE);
        }
        // Only is_free equal to 1 shows the lock overlay; every other value hides it.
        if (mDataList.get(position).getIs_free() == 1) {
            holder.rlLock.setVisibility(View.VISIBLE);
        } else {
            holder.rlLock.setVisibility(View.GONE);
        }
        holder.item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // With is_free 0 the entry's fields go to the listener, and the tap does nothing
                // if no listener is set; any other value, including 1, opens
                // PBProductIntroductionActivity with type picture_book.
                if (mDataList.get(position).getIs_free() == 0) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onPictureBookRecordClick(mDataList.get(position).getActivity_id(), mDataList.get(position).getIcon(),
                                mDataList.get(position).getTitle(),mDataList.get(position).getIs_high_level(),mDataList.get(position).getRes(),
                                mDataList.get(position).getDirection(),mDataList.get(position).getRemark(), mDataList.get(position).getTag_level());
                    }
                } else {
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
     * Looks up the row's views once per holder; the star images and level text are found here, but
     * onBindViewHolder only hides the star row and never sets them.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        PercentRelativeLayout item;
        YuanJiaoImageView ivIcon;
        ImageView ivStarLeft, ivStarCenter, ivStarRight;
        RTextView rtvLevel;
        TextView tvDate, tv;
        LinearLayout llStar;
        RelativeLayout rlLock,rlTop;

        public TitleHolder(View itemView) {
            super(itemView);
            rlTop = itemView.findViewById(R.id.rl_top);
            item = itemView.findViewById(R.id.item);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            rtvLevel = itemView.findViewById(R.id.rtv_level);
            tvDate = itemView.findViewById(R.id.tv_date);
            tv = itemView.findViewById(R.id.tv_test);
            llStar = itemView.findViewById(R.id.ll_star);
            ivStarLeft = itemView.findViewById(R.id.iv_star_left);
            ivStarCenter = itemView.findViewById(R.id.iv_star_center);
            ivStarRight = itemView.findViewById(R.id.iv_star_right);
            rlLock = itemView.findViewById(R.id.rl_lock);
        }
    }

    /**
     * 点击事件
     *
     * @param mItemClickListener
     */
    public void setOnPictureBookRecordClickListener(OnPictureBookRecordItemClickListener mItemClickListener) {
        // Replaces any earlier listener; passing null makes taps on free entries do nothing.
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * item点击事件接口
     */
    public interface OnPictureBookRecordItemClickListener {
        /**
         * Receives the tapped entry's activity id, icon path, title, high-level flag, res,
         * direction, remark and tag level list, each read straight from the data bean.
         */
        void onPictureBookRecordClick(int id, String icon, String title, int isHighLevel,String res,int direction,String remark,List<String> tag_level);
    }

    /**
     * 以布局id作为item类型
     */
    @Override
    public int getItemViewType(int position) {
        // Every position maps to the same layout, so the adapter has exactly one view type.
        return R.layout.theme_library_item;
    }
}
