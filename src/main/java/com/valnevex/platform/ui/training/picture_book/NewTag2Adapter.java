/*
 * Turns the series of the picture-book library into a flat list of book rows. upDateTag2 builds
 * two parallel lists: the books, and a series title or null for each book. A bind shows the title
 * only when it is not null and draws the book's background from its own isSelect flag. A tap, only
 * when a listener is set, clears every other book's flag, redraws, and passes the book on.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.picture_book.PictureBooksBaseJson;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture-book library's series and their books, one row per book; the series title is shown
 * above the first book of each series. The selected book (isSelect) is highlighted; tapping a book
 * selects it alone and hands its id and bean to the listener.
 */
public class NewTag2Adapter extends RecyclerView.Adapter<NewTag2Adapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds only the last list given to upDateTag2. Rows are drawn from mBooks and mSeriesTitles.
     */
    private List<PictureBooksBaseJson.SeriesBean> mSeries = new ArrayList<>();
    /**
     * The books of all series in order, and for each the title of its series when it is the
     * first of that series, else null.
     */
    private List<PictureBooksBaseJson.BooKBean> mBooks = new ArrayList<>();
    /**
     * Kept index-for-index with mBooks; both lists are rebuilt together in upDateTag2.
     */
    private List<String> mSeriesTitles = new ArrayList<>();
    private OnTag2ItemClickListener mItemClickListener;

    public interface OnTag2ItemClickListener {
        void onTag2Click(int bookId, PictureBooksBaseJson.BooKBean bean);
    }

    public NewTag2Adapter(Context context) {
        mContext = context;
    }

    /**
     * For example, series A with books [a1, a2] and series B with [b1] give books [a1, a2, b1] and
     * titles ["A", null, "B"]. A series with no books adds no rows, so its title is not shown.
     */
    public void upDateTag2(List<PictureBooksBaseJson.SeriesBean> series) {
        mSeries = series;
        // New lists are made instead of clearing the old ones, so a new call starts from nothing.
        mBooks = new ArrayList<>();
        mSeriesTitles = new ArrayList<>();
        for (PictureBooksBaseJson.SeriesBean seriesBean : mSeries) {
            List<PictureBooksBaseJson.BooKBean> books = seriesBean.getBooks();
            for (int i = 0; i < books.size(); i++) {
                mBooks.add(books.get(i));
                mSeriesTitles.add(i == 0 ? seriesBean.getTitle() : null);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_tag2_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final PictureBooksBaseJson.BooKBean book = mBooks.get(position);
        String seriesTitle = mSeriesTitles.get(position);
        if (seriesTitle == null) {
            holder.tvSeries.setVisibility(View.GONE);
        } else {
            holder.tvSeries.setVisibility(View.VISIBLE);
            holder.tvSeries.setText(seriesTitle);
        }
        holder.rtTitle.setText(book.getTitle());
        // The selection lives on the book beans, so it survives rebinding and a rebuild from the
        // same beans.
        if (book.isSelect()) {
            holder.rtTitle.setBackgroundResource(R.drawable.picture_book_tag2_bg_pressed);
        } else {
            holder.rtTitle.setBackgroundResource(R.drawable.picture_book_tag2_bg_normal);
        }
        holder.rtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // Compares by identity, so only the tapped object is selected, even if another
                    // bean has the same book_id.
                    for (PictureBooksBaseJson.BooKBean b : mBooks) {
                        b.setSelect(b == book);
                    }
                    // Redraws every row because any other row may have lost its highlight.
                    notifyDataSetChanged();
                    mItemClickListener.onTag2Click(book.getBook_id(), book);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    public void setOnTag2ClickListener(OnTag2ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSeries;
        TextView rtTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSeries = itemView.findViewById(R.id.tv_series);
            rtTitle = itemView.findViewById(R.id.rt_title);
        }
    }
}
