/*
 * Adapter for the consume-record list: it holds a growing list of expense records and binds each
 * one's amount, detail and date into a row inflated from consume_record_item. The fragment feeds
 * it one page at a time through addRecordData, which appends and redraws. getItemViewType returns
 * the layout resource id, and onCreateViewHolder inflates whatever id it receives, so the two must
 * stay in step.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency.consume_record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.books.ExpenseRecordJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ConsumeAdapter extends RecyclerView.Adapter<ConsumeAdapter.RecordHolder> {
    /**
     * Starts empty rather than null, so getItemCount returns 0 before the first page arrives.
     * addRecordData only ever appends to it.
     */
    private List<ExpenseRecordJson.RecordListBean> mRecordListBeans = new ArrayList<>();
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it can be inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        ExpenseRecordJson.RecordListBean recordListBeans = mRecordListBeans.get(position);
        // Appending "" turns the amount into a String, so it is shown as text.
        holder.tvAmount.setText(recordListBeans.getAmount() + "");
        holder.tvDetail.setText(recordListBeans.getDetail());
        // The record date is in seconds and SimpleDateFormat expects milliseconds. For example,
        // 86400 becomes 86400000 ms, which is one day after the epoch.
        holder.tvDate.setText(mDateFormat.format(recordListBeans.getDate() * 1000L));
    }

    @Override
    public int getItemCount() {
        return mRecordListBeans == null ? 0 : mRecordListBeans.size();
    }


    /**
     * Appends a page instead of replacing the list, then redraws every row. A null argument makes
     * addAll throw.
     */
    public void addRecordData(List<ExpenseRecordJson.RecordListBean> recordBeans) {
        if (mRecordListBeans != null){
            mRecordListBeans.addAll(recordBeans);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, and the layout id doubles as that type.
        return R.layout.consume_record_item;
    }

    static class RecordHolder extends RecyclerView.ViewHolder{
        TextView tvAmount;
        TextView tvDetail;
        TextView tvDate;
        int res = R.layout.consume_record_item;

        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }

}
