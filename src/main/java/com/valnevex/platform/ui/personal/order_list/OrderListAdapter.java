/*
 * Shows the user's orders in a RecyclerView, one row per order bean, and passes pay and delete
 * taps out through OnItemClickListener. The fragment builds it with the list from the server
 * response and later calls deleteOrderList with an order id once a delete has succeeded. Each bind
 * fills the title, dates and price, loads a cover image for type 0 orders, and switches between a
 * pay button plus delete icon and a paid label depending on payment_status.
 */
package com.valnevex.platform.ui.personal.order_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.books.GetUserOrderListJson;
import com.valnevex.platform.custom.RTextView;
import com.valnevex.platform.custom.RoundCornerImageView;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * The adapter keeps the list it was given, not a copy, so deleteOrderList removes from the
     * caller's list too.
     */
    private List<GetUserOrderListJson.OrderListBean> orderListBeans;
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public OrderListAdapter(Context context, List<GetUserOrderListJson.OrderListBean> orderListBeans) {
        mContext = context;
        this.orderListBeans = orderListBeans;
    }

    /**
     * Removes only the first order whose id matches; if none matches nothing is removed, but the
     * whole list is still redrawn.
     */
    public void deleteOrderList(int id) {
        for (int i = 0; i < orderListBeans.size(); i++) {
            if (orderListBeans.get(i).getId()==id){
                orderListBeans.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListAdapter.ViewHolder holder, int position) {
        //设置图片
        if (orderListBeans.get(position).getType()==0){
            Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/")+ orderListBeans.get(position).getImage()).into(holder.rciImage);
        }
        //标题、购买日期、有效期
        holder.tvTitle.setText(orderListBeans.get(position).getTitle());
        holder.tvCreatedAt.setText("购买日期："+orderListBeans.get(position).getCreated_at());
        holder.tvEndTime.setText("有效期至："+orderListBeans.get(position).getEnd_time());
        //价格
        holder.tvPrice.setText("￥"+orderListBeans.get(position).getPrice()+"元");
        //支付与删除
        if (orderListBeans.get(position).getPayment_status()==0){
            holder.rtvPay.setVisibility(View.VISIBLE);
            holder.tvPaid.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }else{
            holder.rtvPay.setVisibility(View.GONE);
            holder.tvPaid.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
        }
        //监听
        holder.rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    // Passes type, title, book_id, price and id in the order the interface
                    // declares, which the fragment uses to choose a payment dialog.
                    mItemClickListener.onPay(orderListBeans.get(position).getType(),orderListBeans.get(position).getTitle(),orderListBeans.get(position).getBook_id(),orderListBeans.get(position).getPrice(),orderListBeans.get(position).getId());
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onDelete(orderListBeans.get(position).getId(),orderListBeans.get(position).getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderListBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Set through setOnItemClickListener; the click handlers skip the call while no listener is
     * set.
     */
    public interface OnItemClickListener {
        void onPay(int type, String title, int book_id, float price, int id);
        void onDelete(int id,int type);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rci_image)
        RoundCornerImageView rciImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_created_at)
        TextView tvCreatedAt;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rtv_pay)
        RTextView rtvPay;
        @BindView(R.id.tv_paid)
        TextView tvPaid;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
