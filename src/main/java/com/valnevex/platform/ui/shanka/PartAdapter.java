/*
 * Lists plain part names as rows and reports the tapped row's position to an optional listener.
 * The names arrive through setDatas and are shown in list order, so position n in a callback is
 * index n of the list bound at that time. For example, with names A, B and C, a tap on B reports
 * 1. Nothing here notifies the RecyclerView when the list is replaced.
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
import com.valnevex.platform.utils.TypefaceUtil;

import java.util.List;

public class PartAdapter extends RecyclerView.Adapter<PartAdapter.PartViewHolder> {
    /**
     * Null before setDatas is called; getItemCount treats that as zero rows.
     */
    private List<String> mPartName;
    private Context mContext;
    private OnPartItemClickListener mListener;

    public interface OnPartItemClickListener {
        void onPartItemCLick(int position);
    }

    public void setDatas(List<String> partName) {
        this.mPartName = partName;
    }

    public PartAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public PartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //定义View
        int resId = R.layout.pop_flashcard_part_item;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);
        return new PartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PartViewHolder viewHolder, int position) {
        viewHolder.tvName.setText(mPartName.get(position));
        // The reported position is the one passed to this bind call. A tap with no listener
        // registered does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPartItemCLick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = mPartName == null ? 0 : mPartName.size();
        return size;
    }

    public void setOnPartItemCLickListener(OnPartItemClickListener listener) {
        mListener = listener;
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        int resId = R.layout.pop_flashcard_part_item;

        public PartViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            TypefaceUtil.getMSTypeface(mContext);
        }
    }
}
