/*
 * Lists word-bank books as tappable titles and tracks which one is selected. upDateTag1 replaces
 * the list and the selected id, then redraws. A tap marks only the tapped bean as checked, stores
 * its id, redraws so the highlight moves, and then calls the listener. The highlight depends only
 * on book_id; the beans' check flags are not used for it.
 */
package com.valnevex.platform.ui.training.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.WordBankTitleJson;

import java.util.ArrayList;
import java.util.List;

/**
 * The word bank's books, one row each. The row whose book_id equals mBookId is highlighted;
 * tapping another book selects it and hands it to the listener.
 */
public class WordTitleAdapter extends RecyclerView.Adapter<WordTitleAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 before the first upDateTag1.
     */
    private List<WordBankTitleJson.BookListBean> mBooks = new ArrayList<>();
    /**
     * Stays 0 until upDateTag1 or a tap sets it. Books sharing an id are highlighted together.
     */
    private int mBookId;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(WordBankTitleJson.BookListBean bookbean);
    }

    public WordTitleAdapter(Context context) {
        mContext = context;
    }

    public void upDateTag1(List<WordBankTitleJson.BookListBean> books, int bookId) {
        mBooks = books;
        mBookId = bookId;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.word_title_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final WordBankTitleJson.BookListBean book = mBooks.get(position);
        holder.rtTitle.setText(book.getTitle());
        // Rows are compared by id, so the highlight survives a list reload as long as the id stays
        // the same.
        if (book.getBook_id() == mBookId) {
            holder.rtTitle.setBackgroundResource(R.drawable.picture_book_tag2_bg_pressed);
        } else {
            holder.rtTitle.setBackgroundResource(R.drawable.picture_book_tag2_bg_normal);
        }
        holder.rtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Check flags are set by object identity, so only the tapped bean stays checked
                // even if another bean has the same id.
                for (WordBankTitleJson.BookListBean b : mBooks) {
                    b.setCheck(b == book);
                }
                mBookId = book.getBook_id();
                // Every row is redrawn, because the row that was highlighted must lose its
                // background too.
                notifyDataSetChanged();
                // The listener is optional. Tapping the book that is already selected still calls
                // it.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(book);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rtTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rtTitle = itemView.findViewById(R.id.rt_title);
        }
    }
}
