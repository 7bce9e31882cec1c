/*
 * Shows picture books as cards, each with an icon, a title, an optional update date, a lock
 * overlay and zero to three stars. The data only grows through addData, which appends and notifies
 * the inserted range. A tap on a card either passes the book's fields to the registered listener
 * or opens PBProductIntroductionActivity, chosen by the book's is_free value. Every item uses the
 * same layout, whose resource id also serves as the view type.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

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
import com.valnevex.platform.bean.training.picture_book.GetPictureBooksListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.YuanJiaoImageView;
import com.valnevex.platform.ui.training.picture_book.pay.PBProductIntroductionActivity;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ThemeLibraryAdapter extends RecyclerView.Adapter<ThemeLibraryAdapter.TitleHolder> {
    private Context mContext;
    private OnPictureBookRecordItemClickListener mItemClickListener;
    /**
     * Starts empty; only addData changes it, by appending.
     */
    private List<GetPictureBooksListJson.ActivityListBean.DataBean> mDataList;
    /**
     * Built once in the constructor and reused for every image load.
     */
    private RequestOptions options;


    public ThemeLibraryAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        // 配置图片占位及错误图标
        options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);
    }

    public void addData(List<GetPictureBooksListJson.ActivityListBean.DataBean> list) {
        // The insertion starts at the old size: with 10 items, adding 5 reports positions 10 to 14
        // as inserted. A null list makes addAll throw before anything is notified.
        int position = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(position, list.size());
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id, so getItemViewType(0) gives the layout to
        // inflate for every item.
        View v = LayoutInflater.from(mContext).inflate(
                getItemViewType(0), parent, false);
        TitleHolder vh = new TitleHolder(v);
        return vh;
    }

    /**
     * Icon, title, date row, lock and stars are set on each bind, because recycled holders would
     * otherwise keep another book's values.
     */
    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {

        // The icon path is appended to the storage base. The default icon shows while loading
        // and on failure.
        Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.picbook.example/storage/") + mDataList.get(position).getIcon()).apply(options).into(holder.ivIcon);
        holder.tv.setText(mDataList.get(position).getTitle());
        // An empty or null update time hides the whole top row rather than showing a blank date.
        if(!TextUtils.isEmpty(mDataList.get(position).getUpdated_time())){
            holder.rlTop.setVisibility(View.VISIBLE);
            holder.tvDate.setText(mDataList.get(position).getUpdated_time());
        }else{
            holder.rlTop.setVisibility(View.GONE);
        }

        // Only is_free equal to 1 shows the lock; any other value hides it.
        if(mDataList.get(position).getIs_free() == 1){
            // 加锁
            holder.rlLock.setVisibility(View.VISIBLE);
        }else{
            holder.rlLock.setVisibility(View.GONE);
        }

        // Counts 0 to 3 light that many stars from the left; for 2, left and centre are lit and
        // right is grey. Other counts match no case, so the stars keep the images set at an
        // earlier bind.
        int count = mDataList.get(position).getStar_count();
        switch (count) {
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


        // is_free 0 sends the book's fields to the listener if one is set; any other value opens
        // PBProductIntroductionActivity with type "picture_book" and does not consult the
        // listener.
        holder.item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // 解锁，免费内容
                if (mDataList.get(position).getIs_free() == 0) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onPictureBookRecordClick(mDataList.get(position).getActivity_id()
                                , mDataList.get(position).getIcon(),mDataList.get(position).getTitle(),
                                mDataList.get(position).getIs_high_level(),
                                mDataList.get(position).getRes(),
                                mDataList.get(position).getDirection(),
                                mDataList.get(position).getRemark(),
                                mDataList.get(position).getTag_level());
                    }
                }else{
                    // If mContext is not an Activity, startActivity without FLAG_ACTIVITY_NEW_TASK
                    // throws, so the adapter needs an activity context for this path.
                    Intent intent = new Intent(mContext, PBProductIntroductionActivity.class);
                    intent.putExtra("type","picture_book");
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
     * Finds each view once per holder so that binding does not search the layout again.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlTop;
        PercentRelativeLayout item;
        YuanJiaoImageView ivIcon;
        RTextView rtvLevel;
        TextView tvDate, tv;
        ImageView ivStarLeft,ivStarCenter,ivStarRight;
        RelativeLayout rlLock;

        public TitleHolder(View itemView) {
            super(itemView);
            rlTop = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            item = (PercentRelativeLayout) itemView.findViewById(R.id.item);
            ivIcon = (YuanJiaoImageView) itemView.findViewById(R.id.iv_icon);
            rtvLevel = (RTextView) itemView.findViewById(R.id.rtv_level);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tv = (TextView) itemView.findViewById(R.id.tv_test);
            ivStarLeft = (ImageView) itemView.findViewById(R.id.iv_star_left);
            ivStarCenter = (ImageView) itemView.findViewById(R.id.iv_star_center);
            ivStarRight = (ImageView) itemView.findViewById(R.id.iv_star_right);
            rlLock = (RelativeLayout) itemView.findViewById(R.id.rl_lock);
        }
    }

    /**
     * 绘本条目的点击事件
     */
    public interface OnPictureBookRecordItemClickListener {
        void onPictureBookRecordClick(int activityId, String icon, String title, int isHighLevel,String res,int direction, String remark,List<String> tagLevel);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null makes free books ignore taps.
     */
    public void setOnPictureBookRecordClickListener(OnPictureBookRecordItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same layout id, so all items share one view type.
        return R.layout.theme_library_item;
    }

}
