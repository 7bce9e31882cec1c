/*
 * Lists word books as rows showing a title, a studied/total count and a progress bar, and tracks
 * the selected row in a parallel Boolean list. A tap sets that row's flag true and the others
 * false, redraws every row so the selected one gets the blue background and the rest green, then
 * passes the position to the listener. current() reads the selection back so a refreshed book list
 * can stay on the same book.
 */
package com.valnevex.platform.ui.training.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.word.GetWordBookListJson;

import java.util.ArrayList;
import java.util.List;

public class WordMemoryLeftAdapter extends RecyclerView.Adapter<WordMemoryLeftAdapter.ViewHolder> {

    private Context mContext;
    private List<GetWordBookListJson.WordBookBean> mWordBook;
    /**
     * Selection flags, built once in the constructor with one entry per book and index 0 true;
     * UpdateWordBookBean keeps them as they are.
     */
    private List<Boolean> list;
    private OnItemClickListener mItemClickListener;

    public WordMemoryLeftAdapter(Context context, List<GetWordBookListJson.WordBookBean> wordBookBeans) {
        this.mContext = context;
        this.mWordBook = wordBookBeans;
        list = new ArrayList<>();
        for (int i = 0; i < mWordBook.size(); i++) {
            if (i == 0) {
                list.add(true);
            } else {
                list.add(false);
            }
        }

    }

    public void UpdateWordBookBean(List<GetWordBookListJson.WordBookBean> wordBookBeans) {
        this.mWordBook = wordBookBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns the first true index, or 0 when none is set; for flags [false, true, false] it
     * returns 1.
     */
    public int current() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.word_memory_left_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list.get(position)) {
            holder.rlItem.setBackgroundResource(R.drawable.word_memory_left_blue_bg);
        } else {
            holder.rlItem.setBackgroundResource(R.drawable.word_memory_left_green_bg);
        }
        holder.tvTitle.setText(mWordBook.get(position).getTitle());
        // The count reads as studied/total, so 12 studied of 40 shows "12/40" and a bar at 12 out
        // of 40.
        int word_study = mWordBook.get(position).getWord_study();
        int word_total = mWordBook.get(position).getWord_total();

        holder.tvWord.setText(word_study + "/" + word_total);
        holder.pbWord.setProgress(word_study);
        holder.pbWord.setMax(word_total);

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the current book count, setting the flag true at the tapped position and
                // false everywhere else.
                for (int i = 0; i < mWordBook.size(); i++) {
                    if (i == position) {
                        list.set(i, true);
                    } else {
                        list.set(i, false);
                    }
                }
                // Every row is redrawn because the row that was selected before, wherever it is,
                // also needs its background changed.
                notifyDataSetChanged();
                if (mItemClickListener != null) {
                    mItemClickListener.onLeftItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWordBook.size();
    }

    public interface OnItemClickListener {
        void onLeftItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.pb_word)
        ProgressBar pbWord;
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
