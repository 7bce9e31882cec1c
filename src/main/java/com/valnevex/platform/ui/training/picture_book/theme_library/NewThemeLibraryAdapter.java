/*
 * Feeds a paged grid of picture-book parts: setData replaces the rows, addData appends a page and
 * notifies only the new range, and noData clears them. Each bound row loads its cover through
 * Glide with one default drawable, then shows the title, the lock and up to three coloured stars.
 * On tap it passes its part to the listener set through setOnPictureBookRecordClickListener.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.picture_book.PictureBookListBean;
import com.valnevex.platform.utils.click.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture-book parts of the selected book and unit in NewThemeLibraryFragment's grid, page by
 * page: cover, title, the stars earned, and a lock on parts that must be bought (is_payment 1).
 * A tap hands the part to the listener, which decides between buying and opening it.
 */
public class NewThemeLibraryAdapter extends RecyclerView.Adapter<NewThemeLibraryAdapter.PartHolder> {
    private Context mContext;
    private OnPictureBookRecordItemClickListener mItemClickListener;
    /**
     * Starts empty so the grid can draw before the first page arrives.
     */
    private List<PictureBookListBean.PartListBean> mDataList = new ArrayList<>();
    private RequestOptions options;

    public NewThemeLibraryAdapter(Context context) {
        mContext = context;
        // One drawable is shown while loading, when the cover model is null, and when the load
        // fails.
        options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);
    }

    /**
     * Replaces the list (first page).
     */
    public void setData(List<PictureBookListBean.PartListBean> list) {
        // The list is copied, so later changes to the caller's list do not reach the grid, and
        // addData appends to this copy.
        mDataList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a later page.
     */
    public void addData(List<PictureBookListBean.PartListBean> list) {
        // The old size is the first new index: with 20 rows, adding 10 notifies positions 20 to
        // 29.
        int position = mDataList.size();
        mDataList.addAll(list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Empties the grid.
     */
    public void noData() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.new_theme_library_item, parent, false);
        return new PartHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PartHolder holder, int position) {
        // Final so the click listener can capture the part bound to this row.
        final PictureBookListBean.PartListBean part = mDataList.get(position);
        Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.picbook.example/storage/") + part.getCover_image()).apply(options).into(holder.ivIcon);
        holder.tvTitle.setText(part.getTitle());
        // Only is_payment equal to 1 shows the lock; any other value hides it, which also clears
        // the lock on a recycled holder.
        holder.rlLock.setVisibility(part.getIs_payment() == 1 ? View.VISIBLE : View.GONE);
        // Stars fill from left to right by threshold: star 2 colours the left and centre stars and
        // greys the right one, 0 or less greys all three, and any value above 3 colours all three.
        int star = part.getStar();
        holder.ivStarLeft.setImageResource(star >= 1 ? R.drawable.picture_book_record_star : R.drawable.picture_book_record_star_gray);
        holder.ivStarCenter.setImageResource(star >= 2 ? R.drawable.picture_book_record_star : R.drawable.picture_book_record_star_gray);
        holder.ivStarRight.setImageResource(star >= 3 ? R.drawable.picture_book_record_star : R.drawable.picture_book_record_star_gray);
        holder.item.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mItemClickListener != null) {
                    mItemClickListener.onPictureBookRecordClick(v, part);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class PartHolder extends RecyclerView.ViewHolder {
        View item;
        ImageView ivIcon;
        TextView tvTitle;
        ImageView ivStarLeft, ivStarCenter, ivStarRight;
        View rlLock;

        PartHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivStarLeft = itemView.findViewById(R.id.iv_star_left);
            ivStarCenter = itemView.findViewById(R.id.iv_star_center);
            ivStarRight = itemView.findViewById(R.id.iv_star_right);
            rlLock = itemView.findViewById(R.id.rl_lock);
        }
    }

    public interface OnPictureBookRecordItemClickListener {
        void onPictureBookRecordClick(View view, PictureBookListBean.PartListBean part);
    }

    /**
     * Rows read the field when tapped, so a listener set after binding takes effect without a
     * refresh.
     */
    public void setOnPictureBookRecordClickListener(OnPictureBookRecordItemClickListener listener) {
        mItemClickListener = listener;
    }
}
