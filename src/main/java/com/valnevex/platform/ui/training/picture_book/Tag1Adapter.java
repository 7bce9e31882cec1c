/*
 * Shows a row of tags and marks one as selected by its tag id. upDateTag1 swaps in a new list and
 * selection and redraws everything. A tap on a tag makes its id the new selection, redraws and
 * tells the listener. Selection is by tag id, not by position, so it still holds when the list
 * changes order.
 */
package com.valnevex.platform.ui.training.picture_book;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.picture_book.GetTagListJson;
import com.valnevex.platform.custom.RTextView;

import java.util.ArrayList;
import java.util.List;

public class Tag1Adapter extends RecyclerView.Adapter<Tag1Adapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until upDateTag1 is called.
     */
    private List<GetTagListJson.TagListBean.ListBeanX> mTag1 = new ArrayList<>();
    /**
     * Id of the selected tag; the default 0 marks nothing as selected unless some tag has id 0.
     */
    private int mTagId;
    private OnTag1ItemClickListener mItemClickListener;

    public Tag1Adapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the given list by reference; a null list makes getItemCount throw on the next layout
     * pass.
     */
    public void upDateTag1(List<GetTagListJson.TagListBean.ListBeanX> tag1, int tagId) {
        this.mTag1 = tag1;
        this.mTagId = tagId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag1_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Selected tag: black text on white. Every other tag: white text on yellow F6BA13, for
        // example ids [3,7] with mTagId 3 give a white first chip and a yellow second.
        if (mTagId == mTag1.get(position).getTag_id()) {
            holder.rtTitle.setTextColor(Color.parseColor("#000000"));
            holder.rtTitle.setBackgroundColorNormal(Color.parseColor("#FFFFFF"));
        } else {
            holder.rtTitle.setTextColor(Color.parseColor("#FFFFFF"));
            holder.rtTitle.setBackgroundColorNormal(Color.parseColor("#F6BA13"));
        }
        holder.rtTitle.setText(mTag1.get(position).getTitle());

        // position is fixed when the row is bound; that is safe here because notifyDataSetChanged
        // rebinds every row after a selection.
        holder.rtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing at all, not even a change of selection.
                if (mItemClickListener != null){
                    // Example: ids [3,7,9] with mTagId 3, tapping the second chip sets mTagId to
                    // 7, turns chip 7 white and chip 3 yellow, then calls onTag1Click(7, 1).
                    mTagId = mTag1.get(position).getTag_id();
                    notifyDataSetChanged();
                    mItemClickListener.onTag1Click(mTagId, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTag1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rt_title)
        RTextView rtTitle;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTag1ItemClickListener {
        /**
         * Gets the newly selected tag id and the tapped row's position.
         */
        void onTag1Click(int tagId, int position);
    }

    public void setOnTag1ClickListener(OnTag1ItemClickListener listener) {
        // Must be set for taps to change the selection; passing null turns taps off again.
        mItemClickListener = listener;
    }
}
