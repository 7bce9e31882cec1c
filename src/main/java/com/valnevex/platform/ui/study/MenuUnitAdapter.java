/*
 * Holds the unit list and the selected position, both set from outside, and binds each unit's two
 * titles into a row. A tap moves the selection to that row, redraws the list and then tells the
 * listener which position was chosen.
 */
package com.valnevex.platform.ui.study;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.study.LessonInfoJson;

import java.util.ArrayList;
import java.util.List;

/**
 * The book's unit list in the course map's drop-down menu. The current unit is shown selected; a
 * tap reports the unit's position.
 */
public class MenuUnitAdapter extends RecyclerView.Adapter<MenuUnitAdapter.UnitViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount works before setUnitList is called.
     */
    private List<LessonInfoJson.UnitListBean> mUnitList = new ArrayList<>();
    private int mCurrUnitPos;
    private OnMenuItemClickListener mListener;

    public interface OnMenuItemClickListener {
        void onMenuItemClickPos(int position);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    public void setUnitList(List<LessonInfoJson.UnitListBean> unitList) {
        // A null list becomes an empty one; a non-null list is kept by reference. Neither setter
        // refreshes the view, so the caller must notify the adapter afterwards.
        mUnitList = unitList == null ? new ArrayList<LessonInfoJson.UnitListBean>() : unitList;
    }

    public void setCurrUnitPos(int currUnitPos) {
        mCurrUnitPos = currUnitPos;
    }

    @NonNull
    @Override
    public UnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_unit, parent, false);
        return new UnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UnitViewHolder holder, int position) {
        LessonInfoJson.UnitListBean unit = mUnitList.get(position);
        holder.tvMainTitle.setText(unit.getMainTitle());
        holder.tvSubTitle.setText(unit.getSubTitle());
        // Exactly the row at mCurrUnitPos is selected; a position outside the list selects none.
        holder.itemView.setSelected(position == mCurrUnitPos);
        // The position is copied into a final local because the click runs later, inside an
        // anonymous class.
        final int pos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes and the whole list is redrawn before the listener runs, so
                // the old row is cleared and the new one marked.
                mCurrUnitPos = pos;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onMenuItemClickPos(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUnitList.size();
    }

    static class UnitViewHolder extends RecyclerView.ViewHolder {
        TextView tvMainTitle;
        TextView tvSubTitle;

        UnitViewHolder(View itemView) {
            super(itemView);
            tvMainTitle = itemView.findViewById(R.id.tv_unit_main_title);
            tvSubTitle = itemView.findViewById(R.id.tv_unit_sub_title);
        }
    }
}
