/*
 * RecyclerView adapter that shows each element of a list as text in one verify_dialog_item row and
 * reports the text of a tapped row to an ItemInterface. onCreateViewHolder creates the rows, and
 * onBindViewHolder fills each one and gives it a click listener. getItemCount reads the same list,
 * so the list passed to the constructor decides both the content and the row count.
 */
package com.valnevex.platform.ui.book_choose;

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

import java.util.List;

public class VerifyDialogAdapter extends RecyclerView.Adapter<VerifyDialogAdapter.ViewHolder> {
    private Context context;
    private List list;
    private ItemInterface itemInterface;

    public VerifyDialogAdapter(Context context, List list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public VerifyDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.verify_dialog_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VerifyDialogAdapter.ViewHolder holder, int position) {
        // Any element type works here: String.valueOf turns an Integer 7 into "7" and a null
        // element into "null".
        holder.tvNumber.setText(String.valueOf(list.get(position)));

        holder.tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the row's displayed text, not the list element, so it always
                // receives a String. setOnClickItem must have been called before a row is tapped.
                itemInterface.answer(holder.tvNumber.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_number)
        TextView tvNumber;

        public ViewHolder(@NonNull View view) {
            super(view);
            //使用ButterKnife必须加上这步 绑定view
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickItem(ItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    public interface ItemInterface {
        void answer(String t);
    }
}
