/*
 * Shows a list of books as a RecyclerView of cover images with titles, loading each cover through
 * Glide. The owning screen supplies the list when it constructs the adapter and can swap it later
 * with updateBooks, which rebinds every visible row. Tapping a cover passes that book's unit list
 * to the listener set with setOnBookClickListener. If no listener is set, a tap does nothing.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.WhiteboardListJson;

import java.util.List;

public class WbBooksAdapter extends RecyclerView.Adapter<WbBooksAdapter.BookHolder> {


    private List<WhiteboardListJson.WhiteboardListBeanX.BookListBean> mBookList;
    /**
     * Built once in the constructor and reused for every cover load, so all covers get the same
     * corner radius of 10.
     */
    private RequestOptions options;

    public WbBooksAdapter(List<WhiteboardListJson.WhiteboardListBeanX.BookListBean> mBookList) {
        this.mBookList = mBookList;
        options = RequestOptions.bitmapTransform(new RoundedCorners(10));
    }

    private int mCurrBookId;    //当前被选中的BookId

    public void setCurrBookId(int bookId){
        this.mCurrBookId = bookId;
    }

    @Override
    public BookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wb_bookrack_item, parent, false);
        return new BookHolder(view);
    }

    @Override
    public void onBindViewHolder(BookHolder holder, int position) {
        // The image address is whatever OkhttpManager.storage returns for the base with the icon
        // value appended directly, with no separator added. Glide is tied to the application
        // object, so loads do not follow this screen's lifecycle.
        Glide.with(MyApplication.application)
                .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + mBookList.get(position).getIcon())
                .apply(options)
                .into(holder.ivBook);
        holder.tvTitle.setText(mBookList.get(position).getTitle());
        holder.ivBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBookClickListener != null){
                    // The book is looked up at tap time using the position captured when the row
                    // was bound, and the lookup reads whatever mBookList holds at that moment.
                    mBookClickListener.onBookClick(mBookList.get(position).getUnitList());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return mBookList.size();
    }

    /**
     * Keeps the given list reference rather than copying its entries. notifyDataSetChanged then
     * rebinds all rows against the new list.
     */
    public void updateBooks(List<WhiteboardListJson.WhiteboardListBeanX.BookListBean> mBookList){
        this.mBookList = mBookList;
        notifyDataSetChanged();

    }

    /**
     * Caches the child views found in the inflated row so that binding does not search the view
     * tree again.
     */
    static class BookHolder extends RecyclerView.ViewHolder {
        int res = R.layout.bookrack_item;
        LinearLayout llBookRack;
        ImageView ivBook;
        TextView tvTitle;

        public BookHolder(View view) {
            super(view);
            llBookRack = view.findViewById(R.id.ll_bookRack);
            ivBook = view.findViewById(R.id.iv_book);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

    public interface OnBookClickListener{
        void onBookClick(List<WhiteboardListJson.WhiteboardListBeanX.BookListBean.UnitListBean> unitList);
    }

    private OnBookClickListener mBookClickListener;

    public void setOnBookClickListener(OnBookClickListener listener){
        this.mBookClickListener = listener;
    }
}
