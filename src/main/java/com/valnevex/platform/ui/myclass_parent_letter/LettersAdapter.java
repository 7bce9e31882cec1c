/*
 * Adapts the standard letter list to a grid whose first cell is the custom-letter entry and whose
 * second cell is an empty spacer, so letter i sits at position i + 2. Each tap reports 0 or the
 * letter's id to the registered listener and moves the single highlighted position.
 */
package com.valnevex.platform.ui.myclass_parent_letter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.parent_letter.BookLetterListJson;

import java.util.List;

class LettersAdapter extends RecyclerView.Adapter<LettersAdapter.LetterHolder> {

    private List<BookLetterListJson.LetterListBean> mLetterListBeans;
    private LetterItemClickListener mItemClickListener;
    private int selectedPos = 100;
    private Context mContext;

    public LettersAdapter(List<BookLetterListJson.LetterListBean> letterListBeans, Context context) {
        mLetterListBeans = letterListBeans;
        mContext = context;
    }

    @Override
    public LetterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id returned by getItemViewType, so it is inflated
        // directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        LetterHolder holder = new LetterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LetterHolder holder, int position) {
        // Position 1 is the spacer and receives no binding.
        if (position == 0) {
            String customLetter = mContext.getString(R.string.custom_letter);
            holder.tvLetter.setText(customLetter);
            holder.tvLetter.setSelected(position == selectedPos);
            holder.tvLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onLetterItemClick(0);
                        // The highlight moves only when a listener is set. notifyDataSetChanged
                        // rebinds every cell, so the previously highlighted cell loses its
                        // selected state.
                        selectedPos = position;
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (position > 1) {
            // Example: with three letters, positions 2, 3 and 4 read list entries 0, 1 and 2.
            final BookLetterListJson.LetterListBean letterListBean = mLetterListBeans.get(position - 2);
            final int letterId = letterListBean.getLetterId();
            holder.tvLetter.setText(letterListBean.getTitle());
            holder.tvLetter.setSelected(position== selectedPos);
            holder.tvLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onLetterItemClick(letterId);
                        selectedPos = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setOnLetterItemClickListener(LetterItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        // The two extra cells are the custom entry and the spacer. A null list yields an empty
        // grid, without even the custom entry; three letters give five cells.
        return mLetterListBeans != null ? mLetterListBeans.size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 1 ? R.layout.empty : R.layout.letter_item;
    }

    public interface LetterItemClickListener {
        void onLetterItemClick(int letterId);
    }

    static class LetterHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;
        int res = R.layout.letter_item;

        public LetterHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter_item);
        }
    }
}
