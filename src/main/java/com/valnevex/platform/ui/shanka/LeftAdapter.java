/*
 * Shows the words of a word list, one WordsBean per row labelled with its word, and passes the
 * tapped bean to a listener. It works like LearnedAdapter, with the same item layout and the same
 * setDatas contract that sends no change notification. Its click handler uses the listener
 * directly, so setOnLeftWordsItemClickListener has to run before any row is tapped.
 */
package com.valnevex.platform.ui.shanka;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.FlashCardWordJson;
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.LeftViewHolder> {
    /**
     * Held by reference from setDatas; a null list counts as empty in getItemCount.
     */
    private List<FlashCardWordJson.UnitsBean.WordsBean> mWords;
    private Context mContext;
    private OnLeftWordsItemClickListener mListener;

    public interface OnLeftWordsItemClickListener {
        void onLeftWordsItemClick(FlashCardWordJson.UnitsBean.WordsBean bean);
    }

    public LeftAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public LeftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int resId = R.layout.pop_flashcard_part_item;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);

        return new LeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeftViewHolder viewHolder, int position) {
        // The anonymous listener captures bean. Each bind replaces the row's previous click
        // listener, so a recycled row reports the bean it was most recently bound to.
        final FlashCardWordJson.UnitsBean.WordsBean bean = mWords.get(position);

        viewHolder.tvName.setText(bean.word);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLeftWordsItemClick(bean);
            }
        });
    }

    public void setDatas(List<FlashCardWordJson.UnitsBean.WordsBean> words) {
        this.mWords = words;
    }

    public void setOnLeftWordsItemClickListener(OnLeftWordsItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mWords == null ? 0 : mWords.size();
    }

    class LeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        int resId = R.layout.pop_flashcard_part_item;

        public LeftViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            TypefaceUtil.getMSTypeface(mContext);
        }
    }
}
