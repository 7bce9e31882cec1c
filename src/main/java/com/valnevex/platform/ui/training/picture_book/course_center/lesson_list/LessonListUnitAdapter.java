/*
 * Shows one text row per unit in a RecyclerView and marks one unit as selected. The selected unit
 * is tracked by id in mUnitId, which binding compares against each row's unit id. A tap stores the
 * tapped row's id, rebinds every row, then reports the row position to the optional
 * OnUnitClickListener.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.lesson_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.study.LessonInfoJson;

import java.util.List;

public class LessonListUnitAdapter extends RecyclerView.Adapter<LessonListUnitAdapter.ViewHolder> {
    private Context mContext;
    private List<LessonInfoJson.UnitListBean> mUnitListBeans;
    private OnUnitClickListener mItemClickListener;
    /**
     * Id of the highlighted unit. Rows whose unit id equals it get personal_bg2 and all others get
     * personal_bg1, so duplicate ids highlight several rows.
     */
    private int mUnitId;

    public LessonListUnitAdapter(Context context, List<LessonInfoJson.UnitListBean> beans, int unitId) {
        mContext = context;
        mUnitListBeans = beans;
        mUnitId=unitId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.lesson_list_unit_item, parent, false);
        LessonListUnitAdapter.ViewHolder holder = new LessonListUnitAdapter.ViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both branches set a background, so a recycled holder never keeps the highlight of the
        // row it showed before.
        if (mUnitId == mUnitListBeans.get(position).getUnitId()){
            holder.tv.setBackgroundResource(R.drawable.personal_bg2);
        }else {
            holder.tv.setBackgroundResource(R.drawable.personal_bg1);
        }
        holder.tv.setText(mUnitListBeans.get(position).getSubTitle());
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnitId=mUnitListBeans.get(position).getUnitId();
                // The full rebind is needed so the previously highlighted row switches back to
                // personal_bg1. For example, with ids 3, 5, 7 and mUnitId 5, tapping row 2 sets
                // mUnitId to 7 and only row 2 ends up highlighted.
                notifyDataSetChanged();
                if (mItemClickListener != null){
                    mItemClickListener.onUnitClick(position);
                }
            }
        });
    }

    public void setOnUnitClickListener(OnUnitClickListener listener){
        mItemClickListener=listener;
    }

    @Override
    public int getItemCount() {
        return mUnitListBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnUnitClickListener{
        void  onUnitClick(int position);
    }
}
