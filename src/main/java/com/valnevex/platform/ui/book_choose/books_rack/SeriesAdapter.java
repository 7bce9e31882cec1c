/*
 * Shows the series list as icon cards in a RecyclerView, tints the card of the current series and
 * reports taps through OnSeriesItemClickListener. For users who are not teachers, one extra item
 * follows the series: an add tile whose tap calls onAddBooks(). The adapter owns the selected
 * series id. setCurrSeriesId() sets it from outside, and a tap on a card updates it and redraws
 * every item.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.books.BookListJson;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesHolder> {
    private List<BookListJson.SeriesListBean> mSeriesList;
    private OnSeriesItemClickListener mSeriesItemClickListener;
    /**
     * Series id of the highlighted card; -1 highlights none, and it starts at 0 until set.
     */
    private int mCurrSeriesId;

    public SeriesAdapter(List<BookListJson.SeriesListBean> list) {
        this.mSeriesList = list;
    }

    public void setCurrSeriesId(int currSeriesId) {
        mCurrSeriesId = currSeriesId;
    }

    @Override
    public SeriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item, parent, false);
        SeriesHolder holder = new SeriesHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SeriesHolder holder, final int position) {
        // Positions below the list size are series; the position equal to the size is the add
        // tile, which exists only when getItemCount() adds one.
        if (position < mSeriesList.size()) {
            final BookListJson.SeriesListBean seriesListBean = mSeriesList.get(position);
            String series_icon = seriesListBean.getSeries_icon();
            Glide.with(MyApplication.application).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.books.example/storage/") + series_icon).into(holder.ivSeriesIcon);

            // E.g. with mCurrSeriesId 7, only the card whose series id is 7 gets the highlight
            // color and every other card gets the other color.
            if (mCurrSeriesId != -1 && seriesListBean.getSeries_id() == mCurrSeriesId) {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#00b8d1"));
            } else {
                holder.cardView.setCardBackgroundColor(Color.parseColor("#57565c"));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCurrSeriesId = seriesListBean.getSeries_id();
                    // Redraws all items, because the previously highlighted card could be anywhere
                    // in the list.
                    notifyDataSetChanged();
                    if (mSeriesItemClickListener != null) {
                        // Reports the tapped position and series id only after the highlight has
                        // moved, and only if a listener is set.
                        mSeriesItemClickListener.onSeriesItemClick(position, seriesListBean.getSeries_id());
                    }
                }
            });
        } else if (position == mSeriesList.size()) {
            holder.ivSeriesIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSeriesItemClickListener.onAddBooks();
                }
            });
            // The add tile uses a fixed drawable rather than an icon loaded from the server.
            holder.ivSeriesIcon.setBackgroundResource(R.drawable.add_book);
        }
    }

    @Override
    public int getItemCount() {
        // Teachers get exactly the series; others get one more slot, e.g. 3 series give 4 items,
        // with the add tile at position 3.
        if (MyApplication.getContext().isTeacher()) {
            return mSeriesList.size();
        } else {
            return mSeriesList.size() + 1;
        }

    }

    static class SeriesHolder extends RecyclerView.ViewHolder {
        ImageView ivSeriesIcon;
        CardView cardView;

        int res = R.layout.series_item;

        public SeriesHolder(View view) {
            super(view);
            ivSeriesIcon = (ImageView) view.findViewById(R.id.iv_series_item);
            cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

    public void setOnSeriesItemClickListener(OnSeriesItemClickListener listener) {
        mSeriesItemClickListener = listener;
    }

    /**
     * Tap callbacks: a series card passes its position and series id; the add tile passes nothing.
     */
    public interface OnSeriesItemClickListener {
        void onSeriesItemClick(int position, int seriesId);

        void onAddBooks();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
