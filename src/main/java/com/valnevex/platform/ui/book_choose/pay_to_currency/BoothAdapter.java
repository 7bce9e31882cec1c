/*
 * Lists coin packages as rows showing the amount, actual price and nominal price, with the
 * selected row highlighted. Selection lives in each bean's public selected flag rather than in the
 * adapter, so it is shared with whoever owns the list passed to the constructor. Tapping a row
 * clears every flag, sets the tapped one, redraws all rows, then notifies the optional
 * OnCoinPackageClickListener with that bean.
 */
package com.valnevex.platform.ui.book_choose.pay_to_currency;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.books.CoinPackageJson;
import com.valnevex.platform.custom.RateView;

import java.util.List;

public class BoothAdapter extends RecyclerView.Adapter<BoothAdapter.PaymentItem> {

    private Context mContext;
    /**
     * Kept by reference. Changes the caller makes to the list show up only after a notify call.
     */
    private List<CoinPackageJson.PackageListBean> mPackageListBeans;

    public BoothAdapter(Context context, List<CoinPackageJson.PackageListBean> packageListBeans) {
        this.mContext = context;
        this.mPackageListBeans = packageListBeans;
    }

    @NonNull
    @Override
    public PaymentItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.payment_item, parent, false);
        return new PaymentItem(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PaymentItem holder, final int position) {
        //代币包
        final CoinPackageJson.PackageListBean packageListBean = mPackageListBeans.get(position);

        int amount = packageListBean.getAmount();
        // Prices arrive as strings and are shown as given after the yen sign, without the cent
        // conversion used in BuyBookFragment.
        String actualPrice = packageListBean.getActualPrice();
        String nominalPrice = packageListBean.getNominalPrice();


        //原价
        holder.tvNominalPrice.setText("¥" + nominalPrice);
        // 数量
        holder.tvAmount.setText(String.valueOf(amount));
        // 实际价格
        holder.tvActualPrice.setText("¥" + actualPrice);


        // Both the selected and unselected colours are set on every bind, because a recycled
        // holder would otherwise keep the colours of the row it showed before.
        holder.rateView.setSelected(packageListBean.selected);
        holder.tvAmount.setTextColor(packageListBean.selected ? Color.parseColor("#ffffff") : Color.parseColor("#f25118"));
        holder.tvSuffix.setTextColor(packageListBean.selected ? Color.parseColor("#ffffff") : Color.parseColor("#f25118"));
        holder.tvActualPrice.setTextColor(packageListBean.selected ? Color.parseColor("#ffffff") : Color.parseColor("#323232"));
        holder.tvNominalPrice.setTextColor(packageListBean.selected ? Color.parseColor("#ffffff") : Color.parseColor("#a4a4a4"));

        holder.rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop variable shadows the captured bean. Clearing every flag first keeps at
                // most one package selected.
                for (CoinPackageJson.PackageListBean packageListBean : mPackageListBeans) {
                    packageListBean.selected = false;
                }
                packageListBean.selected = true;
                // A full refresh is needed because the previously selected row can be at any
                // position.
                notifyDataSetChanged();
                // The listener is optional; without one, a tap only changes the highlight.
                if (mCoinPackageClickListener != null) {
                    mCoinPackageClickListener.onCoinPackageClick(packageListBean);
                }
            }
        });
    }

    private OnCoinPackageClickListener mCoinPackageClickListener;

    public void setCoinPackageClickListener(OnCoinPackageClickListener coinPackageClickListener) {
        this.mCoinPackageClickListener = coinPackageClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are bound.
        return mPackageListBeans != null ? mPackageListBeans.size() : 0;
    }

    static class PaymentItem extends RecyclerView.ViewHolder {
        int res = R.layout.payment_item;
        TextView tvAmount;

        TextView tvSuffix;
        TextView tvActualPrice;
        TextView tvNominalPrice;
        RateView rateView;

        public PaymentItem(View view) {
            super(view);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvSuffix = view.findViewById(R.id.tv_suffix);
            tvActualPrice = view.findViewById(R.id.tv_actual_price);
            tvNominalPrice = view.findViewById(R.id.tv_nominal_price);
            // The row's root view is the RateView, so the whole row is the tap target.
            rateView = view.findViewById(R.id.item_root);
        }
    }


    public interface OnCoinPackageClickListener {
        void onCoinPackageClick(CoinPackageJson.PackageListBean packageListBean);
    }

}
