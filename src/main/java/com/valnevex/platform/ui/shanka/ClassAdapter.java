/*
 * Shows a list of books in a RecyclerView, one row per BooksBean labelled with its bookTitle, and
 * reports a tap to a listener with the row position and that book's bookDir. Callers supply the
 * list through setDatas and the listener through setOnClassItemCLickListener. The list is kept by
 * reference, and nothing here notifies the RecyclerView, so a caller that replaces the data must
 * trigger a refresh itself. Each holder applies the typeface from TypefaceUtil to its title when
 * it is created.
 */
package com.valnevex.platform.ui.shanka;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.BookJson;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.List;

public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {
    /**
     * Null until setDatas is called; getItemCount then reports 0, so no row is bound.
     */
    private List<BookJson.BooksBean> mBooksBeen;
    private Context mContext;
    private OnClassItemClickListener mListener;

    public interface OnClassItemClickListener {
        void onClassItemCLick(int position, String bookDir);
    }

    public void setDatas(List<BookJson.BooksBean> booksBeen) {
        this.mBooksBeen = booksBeen;
    }

    public ClassAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ClassViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int resId = R.layout.pop_flashcard_part_item;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassViewHolder viewHolder, int position) {
        BookJson.BooksBean booksBean = mBooksBeen.get(position);
        viewHolder.tvName.setText(booksBean.bookTitle);
        // Each bind attaches a new click listener that captures this bind's position and book, so
        // a recycled row reports the item it was most recently bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClassItemCLick(position, booksBean.bookDir);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBooksBeen == null ? 0 : mBooksBeen.size();
    }

    public void setOnClassItemCLickListener(OnClassItemClickListener listener) {
        mListener = listener;
    }

    class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        int resId = R.layout.pop_flashcard_part_item;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Typeface mTypeface = TypefaceUtil.getMSTypeface(mContext);
            tvName.setTypeface(mTypeface);
        }
    }

}
