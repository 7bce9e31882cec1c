/*
 * Adapter that binds the right-side items of a QType3 question, reusing LeftRvAdapter's
 * LineItemHolder and the line_item layout. Each row shows its image if one is set, otherwise its
 * text, with a lettered label and an optional fixed height from setItemHight. Row clicks reach the
 * registered listener only while the student is working and the answer is neither checked nor
 * finished.
 */
package com.example.baselibrary.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.q_bean.QType3Json;
import com.example.baselibrary.util.ToMD5;
import com.example.baselibrary.util.TypefaceUtil;

import java.util.List;

/**
 * 右侧条目列表适配器
 */
class RightRvAdapter extends RecyclerView.Adapter<LeftRvAdapter.LineItemHolder> {

    private String mResUrl;
    private boolean mFromNet;
    private boolean mChecked;
    private boolean mDoWork;
    private boolean mIsExamFinished;

    /**
     * 0 means keep the height from the layout.
     */
    private int height = 0;//默认0，动态调整
    private RightItemClickListener mRightItemClickListener;
    private List<QType3Json.RightItemBean> mRightItemBeans;

    public RightRvAdapter(List<QType3Json.RightItemBean> mRightItemBeans, String resUrl, boolean fromNet, boolean checked, boolean doWork, boolean isExamFinished) {
        this.mRightItemBeans = mRightItemBeans;
        this.mResUrl = resUrl;
        this.mFromNet = fromNet;
        this.mChecked = checked;
        this.mDoWork = doWork;
        this.mIsExamFinished = isExamFinished;
    }

    /**
     * item高度统一调整
     */
    public void setItemHight( int height) {
        // Rebinds every row so that the new height is applied.
        this.height = height;
        notifyDataSetChanged();
    }

    public void setRightItemClickListener(RightItemClickListener rightItemClickListener) {
        this.mRightItemClickListener = rightItemClickListener;
    }

    @NonNull
    @Override
    public LeftRvAdapter.LineItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_item, parent, false);
        return new LeftRvAdapter.LineItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final LeftRvAdapter.LineItemHolder holder, final int position) {
        if (height != 0) {
            ViewGroup.LayoutParams lp = holder.item.getLayoutParams();
            lp.height = height;
            holder.item.setLayoutParams(lp);
        }
        QType3Json.RightItemBean rightItemBean = mRightItemBeans.get(position);
        String itemImg = rightItemBean.getItemImg();
        // An image takes precedence over text. If both are empty, neither view's visibility is
        // changed.
        if (!TextUtils.isEmpty(itemImg)) {
            holder.tvItem.setVisibility(View.GONE);
            // Same rule as the cells: network uses the storage prefix plus resUrl plus the name;
            // local uses resUrl, "/" and the ToMD5.md5 value of the name.
            String imgUrl = mFromNet ? (com.example.baselibrary.Constant.storage("http://files.example/storage/") + mResUrl + itemImg)
                    : (mResUrl + "/" + ToMD5.md5(itemImg));
            Glide.with(holder.itemView.getContext()).load(imgUrl).into(holder.ivItem);
        } else if (!TextUtils.isEmpty(rightItemBean.getItemText())) {
            holder.ivItem.setVisibility(View.GONE);
            holder.tvItem.setTypeface(TypefaceUtil.getMSTypeface(holder.ivItem.getContext()));
            holder.tvItem.setText(rightItemBean.getItemText());
        }

        RecyclerView.LayoutParams lpItem = (RecyclerView.LayoutParams) holder.item.getLayoutParams();
        // Adds the position to char code 65: position 0 gives "(A). ", position 2 gives "(C). ".
        holder.tvNum.setText("("+(char) (position+65) + "). ");

        // In any other mode no listener is attached. setRightItemClickListener must be called
        // before the first click.
        if (!mChecked && mDoWork && !mIsExamFinished) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time.
                    mRightItemClickListener.onRightItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mRightItemBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row becomes its own view type, so a holder is only recycled for the same position.
        // This keeps GONE visibility set for one row from carrying over to another.
        return position;
    }

    interface RightItemClickListener {
        void onRightItemClick(int position);
    }
}
