/*
 * Lists question titles as numbered one-line rows; setQTitleList swaps in a new list and redraws
 * every row.
 */
package com.valnevex.platform.ui.myclass_exam.exam_test_steps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;

import java.util.List;

class QTitleAdapter extends RecyclerView.Adapter<QTitleAdapter.TitleHolder> {
    private List<String> mQTitleList;

    public void setQTitleList(List<String> QTitleList) {
        mQTitleList = QTitleList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType carries the layout id returned by getItemViewType, so that id is what gets
        // inflated.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new TitleHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleHolder holder, int position) {
        // Numbering starts at one: position 0 with the title "Intro" shows "1.Intro".
        holder.tvTitle.setText((position + 1) + "." + mQTitleList.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports no rows until a list has been set.
        return mQTitleList == null ? 0 : mQTitleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one layout, so its id doubles as the view type.
        return R.layout.q_title_item;
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        int res = R.layout.q_title_item;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView; //布局里只用了一个TextView
        }
    }
}
