/*
 * Shows a list of second-level tags as title buttons in a RecyclerView and tracks one selected tag
 * id. upDateTag2 swaps in a new list and selection, and each bound row highlights itself when its
 * tag_id matches the selection. A click toggles the selection, redraws every row, then reports the
 * new id to the listener, with 0 meaning nothing is selected.
 */
package com.valnevex.platform.ui.training.picture_book;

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
import com.valnevex.platform.bean.picture_book.GetTagListJson;

import java.util.ArrayList;
import java.util.List;

public class Tag2Adapter extends RecyclerView.Adapter<Tag2Adapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before the first upDateTag2 call.
     */
    private List<GetTagListJson.TagListBean.ListBeanX.ListBean> mTag2 = new ArrayList<>();
    /**
     * Tag id of the highlighted row, or 0 after the selected row is clicked again.
     */
    private int mTagId;
    private OnTag2ItemClickListener mItemClickListener;

    public interface OnTag2ItemClickListener {
        void onTag2Click(int tagId);
    }

    public Tag2Adapter(Context context) {
        mContext = context;
    }

    public void upDateTag2(List<GetTagListJson.TagListBean.ListBeanX.ListBean> tag2, int tagId) {
        // Stores the caller's list reference; the full refresh below redraws all rows so
        // highlights follow the new tagId.
        mTag2 = tag2;
        mTagId = tagId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Tag2Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag2_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Tag2Adapter.ViewHolder holder, final int position) {
        holder.rtTitle.setText(mTag2.get(position).getTitle());
        // Example: with mTagId 5, only the row whose tag_id is 5 gets the pressed background.
        // Every other row is reset to normal, which matters because recycled holders keep their
        // previous background.
        if (mTagId == mTag2.get(position).getTag_id()) {
            holder.rtTitle.setBackgroundResource(R.drawable.picture_book_tag2_bg_pressed);
        } else {
            holder.rtTitle.setBackgroundResource(R.drawable.picture_book_tag2_bg_normal);
        }
        holder.rtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, clicks change nothing, not even the highlight.
                if(mItemClickListener!=null){
                    // Clicking the selected row clears the selection to 0. Clicking another row,
                    // say tag_id 7 while 5 is selected, makes 7 the selection.
                    if (mTagId == mTag2.get(position).getTag_id()) {
                        mTagId = 0;
                    } else {
                        mTagId = mTag2.get(position).getTag_id();
                    }
                    // Every row is rebound because the previously highlighted row must also switch
                    // back to normal.
                    notifyDataSetChanged();
                    mItemClickListener.onTag2Click(mTagId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTag2.size();
    }

    public void setOnTag2ClickListener(OnTag2ItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rt_title)
        TextView rtTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
