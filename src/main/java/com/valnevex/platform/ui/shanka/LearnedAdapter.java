/*
 * Lists flash-card words, one row per WordsBean showing its word text, and hands the tapped
 * WordsBean to a registered listener. Data comes in through setDatas and the listener through
 * setOnLearnWordsItemClickListener. The list is kept by reference and the adapter does not notify
 * the RecyclerView itself, so callers refresh after changing it. Rows use the same
 * pop_flashcard_part_item layout as the other adapters in this package.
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

public class LearnedAdapter extends RecyclerView.Adapter<LearnedAdapter.LearnedViewHolder> {
    /**
     * Null until setDatas is called; getItemCount returns 0 in that case.
     */
    private List<FlashCardWordJson.UnitsBean.WordsBean> mWords;
    private Context mContext;
    private OnLearnWordsItemClickListener mListener;

    public interface OnLearnWordsItemClickListener {
        void onLearnWordsItemClick(FlashCardWordJson.UnitsBean.WordsBean bean);
    }

    public LearnedAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public LearnedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //定义View
        int resId = R.layout.pop_flashcard_part_item;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);
        return new LearnedViewHolder(view);
    }

    public void setDatas(List<FlashCardWordJson.UnitsBean.WordsBean> words) {
        this.mWords = words;
    }

    @Override
    public void onBindViewHolder(@NonNull LearnedViewHolder viewHolder, int position) {
        FlashCardWordJson.UnitsBean.WordsBean bean = mWords.get(position);

        viewHolder.tvName.setText(bean.word);
        // The listener receives the bean object itself rather than a position.
        // setOnLearnWordsItemClickListener must be called before the first tap, since mListener is
        // used directly.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onLearnWordsItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWords == null ? 0 :mWords.size();
    }

    public void setOnLearnWordsItemClickListener(OnLearnWordsItemClickListener listener) {
        mListener = listener;
    }

    class LearnedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        int resId = R.layout.pop_flashcard_part_item;

        public LearnedViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            TypefaceUtil.getMSTypeface(mContext);
        }
    }
}
