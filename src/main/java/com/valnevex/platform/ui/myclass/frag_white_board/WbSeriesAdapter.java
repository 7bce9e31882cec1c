/*
 * Shows series icons in a RecyclerView and marks the selected series by card background color. The
 * selection lives in mCurrSeriesId, which the owner can preset with setCurrSeriesId. A tap also
 * updates it, then every row is rebound, and then the listener receives the tapped position and
 * series id.
 */
package com.valnevex.platform.ui.myclass.frag_white_board;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_json.WhiteboardListJson;

import java.util.List;

public class WbSeriesAdapter extends RecyclerView.Adapter<WbSeriesAdapter.SeriesHolder> {
    private List<WhiteboardListJson.WhiteboardListBeanX> mSeriesList;

    public WbSeriesAdapter(List<WhiteboardListJson.WhiteboardListBeanX> whiteboardListBeanXES) {
        this.mSeriesList = whiteboardListBeanXES;
    }

    /**
     * Each item's series id is compared against this value on bind. If it is never set it stays 0,
     * so a series whose id is 0 would be drawn as selected.
     */
    private int mCurrSeriesId;     // 当前选中项的Id

    public void setCurrSeriesId(int id){
        this.mCurrSeriesId = id;
    }

    @Override
    public SeriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.series_item, parent, false);
        return new SeriesHolder(view);
    }

    @Override
    public void onBindViewHolder(SeriesHolder holder, int position) {
        final WhiteboardListJson.WhiteboardListBeanX whiteboardListBeanX = mSeriesList.get(position);
        String icon = whiteboardListBeanX.getIcon();
        Glide.with(MyApplication.application)
                .load(com.valnevex.platform.download.OkhttpManager.storage("http://download.platform.example/storage/") + icon)
                .into(holder.ivSeriesIcon);
        // -1 means nothing selected: every card gets the default color
        if (mCurrSeriesId != -1 && whiteboardListBeanX.getSeriesId() == mCurrSeriesId){
            holder.cardView.setCardBackgroundColor(Color.parseColor("#00b8d1"));
        } else {
            // The else branch has to reset the color because holders are rebound. For example,
            // when the selection moves from series 5 to series 7, the card that showed 5 would
            // otherwise keep the highlight.
            holder.cardView.setCardBackgroundColor(Color.parseColor("#57565c"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated and all rows are redrawn before the listener runs, so
                // the old card has already lost the highlight and the new card has gained it.
                mCurrSeriesId = whiteboardListBeanX.getSeriesId();
                notifyDataSetChanged();
                if (mSeriesItemClickListener != null){
                    mSeriesItemClickListener.onSeriesItemClick(position, whiteboardListBeanX.getSeriesId());
                }
            }
        });
    }

    private OnSeriesItemClickListener mSeriesItemClickListener;

    public void setOnSeriesItemClickListener(OnSeriesItemClickListener listener){
        this.mSeriesItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mSeriesList.size();
    }

    /**
     * Holds the icon view and the card whose background shows the selection state.
     */
    static class SeriesHolder extends RecyclerView.ViewHolder{
        int res = R.layout.series_item;
        ImageView ivSeriesIcon;
        CardView cardView;
        public SeriesHolder(View view) {
            super(view);
            ivSeriesIcon = view.findViewById(R.id.iv_series_item);
            cardView = view.findViewById(R.id.cardView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder created for one
        // position is not reused for another.
        return position;
    }

    public interface OnSeriesItemClickListener{
        void onSeriesItemClick(int position, int id);
    }
}
