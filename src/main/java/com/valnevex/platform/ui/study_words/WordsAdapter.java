/*
 * Shows a list of word strings in a RecyclerView, one study_word_worditem row per string, with the
 * row's TextView set in the typeface from TypefaceUtil. A click on a row is passed as that row's
 * bound position to an optional OnWordClickListener. setData swaps in a new list and redraws every
 * row.
 */
package com.valnevex.platform.ui.study_words;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.List;

public class WordsAdapter extends RecyclerView.Adapter {
    private List<String> mWords;
    public WordsAdapter(List<String> words) {
        mWords = words;
    }

    /**
     * Stores the given list itself rather than a copy and refreshes all rows, so later changes to
     * that list only appear after another notify call.
     */
    public void setData(List<String> words) {
        this.mWords = words;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_word_worditem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).tvWord.setText(mWords.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener set after binding
                // still receives clicks; with no listener set, clicks do nothing.
                if (mListener != null) {
                    mListener.onWordItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mWords.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord;

        public ViewHolder(View view) {
            super(view);
            tvWord = (TextView) view.findViewById(R.id.tv_word);
            // The typeface is set once when the holder is created, so recycled rows keep it
            // without being set again on bind.
            Typeface ms = TypefaceUtil.getMSTypeface(view.getContext());
            tvWord.setTypeface(ms);
        }
    }

    private OnWordClickListener mListener;
    public void setWordClickListener(OnWordClickListener listener) {
        mListener = listener;
    }

    public interface OnWordClickListener {
        void onWordItemClick(int position);
    }
}
