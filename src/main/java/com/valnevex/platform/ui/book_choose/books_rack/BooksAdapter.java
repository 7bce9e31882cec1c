/*
 * Feeds a RecyclerView in which each row is one shelf of up to three books, taken from a flat
 * list: row n shows items 3n to 3n+2. getItemCount rounds the list size up to whole rows. Covers
 * load through Glide with rounded corners, a return marker flags the current book id, and taps on
 * a cover go to the registered OnBookClickListener. updateBooks swaps the list and redraws every
 * row.
 */
package com.valnevex.platform.ui.book_choose.books_rack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.books.BookListJson;

import java.util.List;

public class BooksAdapter extends RecyclerView.Adapter<BooksAdapter.BookHolder> {
    private List<BookListJson.BookListBean> mBookList;
    /**
     * Id of the book to mark; -1 means no book is marked.
     */
    private int mCurrBookId;
    private OnBookClickListener mBookClickListener;
    private RequestOptions options;

    public BooksAdapter(List<BookListJson.BookListBean> bookList) {
        mBookList = bookList;
        // A single rounded-corner transform with radius 10, shared by every cover load.
        options = RequestOptions.bitmapTransform(new RoundedCorners(10));
    }

    public void setCurrBookId(int currBookId) {
        mCurrBookId = currBookId;
    }

    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookrack_item, parent, false);
        return new BookHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {

        LinearLayout llBookRack = holder.llBookRack;
        // each row shows up to three books
        for (int i = 0; i < 3; i++) {
            // The row layout must hold at least three RelativeLayout children, each with the cover
            // image first and the return marker second.
            RelativeLayout rl_book = (RelativeLayout) llBookRack.getChildAt(i);
            // For example, with 7 books, row 2 maps its slots to items 6, 7 and 8. Only item 6
            // exists, so slots 1 and 2 become INVISIBLE but keep their space.
            int num = position * 3 + i;
            if (num < mBookList.size()) {
                rl_book.setVisibility(View.VISIBLE);

                BookListJson.BookListBean bookBean = mBookList.get(num);

                ImageView iv_book = (ImageView) rl_book.getChildAt(0);
                ImageView iv_return = (ImageView) rl_book.getChildAt(1);
                // An availability of 0 loads the default icon instead of the book's own icon.
                Glide.with(MyApplication.application)
                        .load(bookBean.getAvailability() == 0 ?
                                com.valnevex.platform.download.OkhttpManager.storage("http://download.books.example/storage/") + bookBean.getDefaultIcon() :
                                com.valnevex.platform.download.OkhttpManager.storage("http://download.books.example/storage/") + bookBean.getBookIcon())
                        .apply(options)
                        .into(iv_book);

                // Both branches set visibility because a recycled row may still show the marker
                // from an earlier book.
                if (mCurrBookId != -1 && mCurrBookId == bookBean.getBookId()) {
                    iv_return.setVisibility(View.VISIBLE);
                } else {
                    iv_return.setVisibility(View.INVISIBLE);
                }

                // The listener is set again on every bind and captures this slot's book, so a
                // recycled view never reports an old id.
                iv_book.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mBookClickListener) {
                            mBookClickListener.onBookClick(bookBean.getBookId(), iv_book);
                        }

                    }
                });
            } else {
                rl_book.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rounds up to whole rows: 7 books give 7 / 3 + 1 = 3 rows, 6 books give 2, and an empty
        // list gives 0.
        return  mBookList.size()== 0 ? 0:
                mBookList.size() % 3 == 0 ? mBookList.size() / 3 : mBookList.size() /3 +1;

    }

    public void updateBooks(List<BookListJson.BookListBean> bookList) {
        mBookList = bookList;
        notifyDataSetChanged();
    }

    public void setOnBookClickListener(OnBookClickListener bookClickListener) {
        mBookClickListener = bookClickListener;
    }

    public interface OnBookClickListener {
        void onBookClick(int bookId, ImageView view);
    }

    static class BookHolder extends RecyclerView.ViewHolder {
        LinearLayout llBookRack;
        int res = R.layout.bookrack_item;

        public BookHolder(@NonNull View itemView) {
            super(itemView);
            llBookRack = itemView.findViewById(R.id.ll_bookRack);
        }
    }
}
