/*
 * Shows the unit chips of the current book. upDateTag1 sets the list and the selected unit id.
 * Each bind colours a chip by comparing its unit_id with mUnitId. A tap, accepted only when a
 * listener is set, moves the selection, redraws every chip and then reports the unit id and
 * position.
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
import com.valnevex.platform.bean.training.picture_book.PictureBooksBaseJson;
import com.valnevex.platform.custom.RTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The unit chips of the selected book (picture-book library and word bank). The chip whose
 * unit_id equals mUnitId is drawn black on white, the rest white on #F6BA13, as in Tag1Adapter.
 */
public class NewTag1Adapter extends RecyclerView.Adapter<NewTag1Adapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before the first update.
     */
    private List<PictureBooksBaseJson.UnitBean> mTag1 = new ArrayList<>();
    /**
     * 0 until upDateTag1 is called; no chip is highlighted unless some unit's id equals it.
     */
    private int mUnitId;
    private OnTag1ItemClickListener mItemClickListener;

    public NewTag1Adapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list by reference and the selection together, then redraws every row.
     */
    public void upDateTag1(List<PictureBooksBaseJson.UnitBean> tag1, int unitId) {
        this.mTag1 = tag1;
        this.mUnitId = unitId;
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
        if (mUnitId == mTag1.get(position).getUnit_id()) {
            holder.rtTitle.setTextColor(Color.parseColor("#000000"));
            holder.rtTitle.setBackgroundColorNormal(Color.parseColor("#FFFFFF"));
        } else {
            holder.rtTitle.setTextColor(Color.parseColor("#FFFFFF"));
            holder.rtTitle.setBackgroundColorNormal(Color.parseColor("#F6BA13"));
        }
        holder.rtTitle.setText(mTag1.get(position).getTitle_main());

        // A new listener is attached at each bind and captures that bind's position.
        // notifyDataSetChanged rebinds all rows, so the captured position stays current.
        holder.rtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap is ignored entirely: the selection does not move
                // either.
                if (mItemClickListener != null) {
                    mUnitId = mTag1.get(position).getUnit_id();
                    // The redraw comes before the callback, so the new highlight is queued even if
                    // the listener replaces the data.
                    notifyDataSetChanged();
                    mItemClickListener.onTag1Click(mUnitId, position);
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
            // The ButterKnife binding fills rtTitle from R.id.rt_title and throws if it is missing
            // or is not an RTextView.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTag1ItemClickListener {
        void onTag1Click(int unitId, int position);
    }

    public void setOnTag1ClickListener(OnTag1ItemClickListener listener) {
        mItemClickListener = listener;
    }
}
