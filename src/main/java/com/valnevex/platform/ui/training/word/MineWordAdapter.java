/*
 * Shows word entries in a RecyclerView. Each row has the word text, an image loaded through Glide,
 * and two icons that show the entry's know and favorite flags. The owner fills the list with
 * setData to replace it, addData to append, or noData to clear it. It also registers three
 * ResultListener callbacks, each of which receives the position of a tapped row. A payload bind
 * path redraws only the two icons, so the owner can refresh a row after flipping a flag without
 * reloading its image or rebinding its listeners.
 */
package com.valnevex.platform.ui.training.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.R;
import com.valnevex.platform.base.ResultListener;
import com.valnevex.platform.bean.WordBankBeanJson;
import com.valnevex.platform.custom.YuanJiaoImageView;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

public class MineWordAdapter extends RecyclerView.Adapter<MineWordAdapter.TitleHolder> {
    private Context mContext;
    /**
     * The backing list is created in the constructor and is never replaced. getmDataList hands out
     * this same list, so any outside change must be followed by a notify call.
     */
    private List<WordBankBeanJson.WordListBean> mDataList;
    private RequestOptions options;

    private ResultListener<Integer> holdClickListener;
    private ResultListener<Integer> collectClickListener;
    private ResultListener<Integer> itemClickListener;

    public List<WordBankBeanJson.WordListBean> getmDataList() {
        return mDataList;
    }

    public MineWordAdapter(Context mContext) {
        this.mContext = mContext;
        this.mDataList = new ArrayList<>();
        // One drawable covers all three cases: while loading, when the model is null, and when the
        // load fails.
        options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);
    }

    /**
     * Only the new range is announced. For example, with 10 rows, appending 5 calls
     * notifyItemRangeInserted(10, 5). An empty list inserts zero rows.
     */
    public void addData(List<WordBankBeanJson.WordListBean> list) {
        int start = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /**
     * The given elements are copied into the internal list, so the caller's list object is not
     * kept.
     */
    public void setData(List<WordBankBeanJson.WordListBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void noData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns the same layout resource for every position, so the layout is
        // always mine_word_item whatever the argument.
        View view = LayoutInflater.from(mContext).inflate(getItemViewType(0), parent, false);
        TitleHolder holder = new TitleHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked. When it equals the marker string below, only the two
        // icons are reset and the full bind is skipped. Any other payload, or none, falls through
        // to super, which runs the two-argument onBindViewHolder.
        if (!payloads.isEmpty()){
            Object payload = payloads.get(0);
            // partial refresh: only the know/favorite icons
            if(payload instanceof String && "1111222".equals(payload)){
                WordBankBeanJson.WordListBean bean = mDataList.get(position);
                if(bean.getIs_know() == 1){
                    holder.ivHold.setImageResource(R.drawable.picture_book_favorite_know);
                } else {
                    holder.ivHold.setImageResource(R.drawable.picture_book_favorite_unknow);
                }
                if(bean.getIs_favorite() == 1){
                    holder.ivCollect.setImageResource(R.drawable.picture_book_favorited);
                } else {
                    holder.ivCollect.setImageResource(R.drawable.picture_book_favorite_add);
                }
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, final int position) {
        WordBankBeanJson.WordListBean bean = mDataList.get(position);
        holder.tv.setText(bean.getWord());
        // Layout and redraw are requested on the next message-loop pass, after the text has been
        // set on a possibly recycled view.
        holder.tv.post(() -> {
            holder.tv.requestLayout();
            holder.tv.invalidate();
        });
        // The image URL is the storage prefix from OkhttpManager joined with the entry's img path.
        // When res is null, no load is started.
        if (bean.getRes() != null) {
            WordBankBeanJson.WordListBean.ResBean res = bean.getRes();
            Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + res.getImg()).apply(options).into(holder.ivIcon);
        }
        // Only a value of 1 counts as set, and any other value shows the unset icon. The payload
        // path above repeats this same rule.
        if(bean.getIs_know() == 1){
            holder.ivHold.setImageResource(R.drawable.picture_book_favorite_know);
        } else {
            holder.ivHold.setImageResource(R.drawable.picture_book_favorite_unknow);
        }
        if(bean.getIs_favorite() == 1){
            holder.ivCollect.setImageResource(R.drawable.picture_book_favorited);
        } else {
            holder.ivCollect.setImageResource(R.drawable.picture_book_favorite_add);
        }
        // New listeners are attached on every bind and replace the earlier ones. Each passes the
        // position it was bound with.
        holder.item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps are ignored until a callback has been registered.
                if(itemClickListener != null){
                    itemClickListener.onResult(position);
                }
            }
        });
        holder.ivCollect.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(collectClickListener != null){
                    collectClickListener.onResult(position);
                }
            }
        });
        holder.ivHold.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(holdClickListener != null){
                    holdClickListener.onResult(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setHoldClickListener(ResultListener<Integer> holdClickListener) {
        this.holdClickListener = holdClickListener;
    }

    public void setCollectClickListener(ResultListener<Integer> collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    public void setItemClickListener(ResultListener<Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returning the layout id lets onCreateViewHolder use the view type directly as the resource
     * to inflate.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.mine_word_item;
    }

    /**
     * Looks up the row's child views once when the row is inflated, so that binding does not
     * repeat findViewById.
     */
    class TitleHolder extends RecyclerView.ViewHolder {
        RelativeLayout item;
        YuanJiaoImageView ivIcon;
        ImageView ivHold;
        ImageView ivCollect;
        TextView tv;

        public TitleHolder(View view) {
            super(view);
            item = view.findViewById(R.id.item);
            ivIcon = view.findViewById(R.id.iv_icon);
            ivHold = view.findViewById(R.id.iv_hold);
            ivCollect = view.findViewById(R.id.iv_collect);
            tv = view.findViewById(R.id.tv_test);
        }
    }
}
