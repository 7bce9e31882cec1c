/*
 * Shows the price options as cards in a single-selection list backed by the caller's list of price
 * beans. Each card's look comes from its bean's check flag. Tapping a card sets that flag on its
 * bean alone and rebinds every card. Because the list is held by reference, the selection is
 * visible to whoever owns the list.
 */
package com.valnevex.platform.ui.training.picture_book.theme_library;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.picture_book.PictureBookPayDialogInfo;

import java.util.List;

public class PicPayAdapter  extends RecyclerView.Adapter<PicPayAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; the adapter changes the check flags of these beans in place.
     */
    private List<PictureBookPayDialogInfo.InfoBean.PriceListBean> lessonInfoBeanList;
    private Context mContext;


    public PicPayAdapter(Context context, List<PictureBookPayDialogInfo.InfoBean.PriceListBean> lessonInfoBeanList) {
        mContext = context;
        this.lessonInfoBeanList = lessonInfoBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pic_pay_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (lessonInfoBeanList.size() == 0)
            return;

        final PictureBookPayDialogInfo.InfoBean.PriceListBean commonInfo =
                lessonInfoBeanList.get(position);

        // 根据选中状态设置条目样式

        PictureBookPayDialogInfo.InfoBean.PriceListBean priceListBean = lessonInfoBeanList.get(position);
        // Checked cards get the stroked background and stronger text colours, unchecked ones the
        // plain background, so every bind resets the style of a recycled holder.
        if (priceListBean.isCheck()) {
            holder.llbg.setBackgroundResource(R.drawable.bg_pink_stroke_8dp);
            holder.tvYear.setTextColor(Color.parseColor("#795326"));
            holder.tvMoney.setTextColor(Color.parseColor("#F92F1B"));
        } else {
            holder.llbg.setBackgroundResource(R.drawable.bg_pink_8dp);
            holder.tvYear.setTextColor(Color.parseColor("#989991"));
            holder.tvMoney.setTextColor(Color.parseColor("#795326"));
        }

        holder.tvYear.setText(commonInfo.getTitle());
        // The stored price is divided by 100 before it is shown after the yen sign.
        holder.tvMoney.setText("¥ "+commonInfo.getPrice()/100);

        // Tapping the card at position 1 of three leaves the flags as false, true, false;
        // notifyDataSetChanged then rebinds all cards so the previous choice loses its highlight.
        holder.llbg.setOnClickListener((View.OnClickListener) v -> {
            for (int i = 0; i < lessonInfoBeanList.size(); i++) {
                PictureBookPayDialogInfo.InfoBean.PriceListBean listBean = lessonInfoBeanList.get(i);
                // 判断是否为当前选择的卡片
                if (i == position) {
                    listBean.setCheck(true);
                } else {
                    listBean.setCheck(false);
                }
            }
            notifyDataSetChanged();
        });

    }


    @Override
    public int getItemCount() {
        return lessonInfoBeanList.size();
    }

    /**
     * Holds the card background and the two text views that onBindViewHolder restyles on each
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // 声明一个组件
        LinearLayout llbg;

        TextView tvYear;

        TextView tvMoney;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化组件
            llbg = itemView.findViewById(R.id.ll_bg);
            tvYear =itemView.findViewById(R.id.tv_year);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}
