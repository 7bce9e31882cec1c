/*
 * RecyclerView adapter for dubbing items. Each row shows a screenshot loaded with Glide and the
 * title, plus a check icon only when the item has works. Taps are passed, with the position and
 * the item, to an optional listener. The list is held by reference, and the adapter has no method
 * to replace it, so the caller changes the list and notifies the adapter.
 */
package com.valnevex.platform.ui.training.dubbing;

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
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.dubbing.DubbingJson;

import java.util.List;

/**
 * 配音列表的适配器
 */
public class DubbingListAdapter extends RecyclerView.Adapter<DubbingListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held, not copied; getItemCount reads its size, so it must not be null.
     */
    private List<DubbingJson.DubbingListBean> dubList;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnDubbingItemClickListener onDubbingItemClickListenerr;

    public DubbingListAdapter(Context context, List<DubbingJson.DubbingListBean> dubList) {
        this.context = context;
        this.dubList = dubList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.dubbing_item_laout,parent,false);
        ViewHolder viewHolder=new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Loaded with the application context, so the Glide request follows the application's
        // lifecycle rather than the adapter's context.
        Glide.with(MyApplication.application).load(dubList.get(position).getScreenshots()).into(holder.ivDubbingIcon);

        //如果作品个数是0,则隐藏isCheck图标
        if (dubList.get(position).getWorks_count()!=0){
            // Both branches set visibility because holders are recycled; without the GONE branch,
            // a reused row could keep the check icon from another item.
            holder.isCheck.setVisibility(View.VISIBLE);
        }else {
            holder.isCheck.setVisibility(View.GONE);
        }
        holder.tvDubbingTitle.setText(dubList.get(position).getTitle());
        // The click uses the position captured at bind time, so after insertions or removals the
        // list must be bound again for taps to match their items.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (onDubbingItemClickListenerr!=null){
                   onDubbingItemClickListenerr.onDubbingItemClick(position,dubList.get(position));
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dubList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dubbing_icon)
        ImageView ivDubbingIcon;
        @BindView(R.id.tv_dubbing_title)
        TextView tvDubbingTitle;
        @BindView(R.id.is_check)
        ImageView isCheck;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnDubbingItemClickListener{
        void onDubbingItemClick(int position,DubbingJson.DubbingListBean dubbingListBean);
    }

    public void setOnDubbingItemClickListenerr(OnDubbingItemClickListener onDubbingItemClickListenerr) {
        this.onDubbingItemClickListenerr = onDubbingItemClickListenerr;
    }

}
