/*
 * Lists the left-hand items of a matching question in a RecyclerView, showing each as an image or
 * as text with a "(n). " number. In checked or review mode each row compares the student's chosen
 * index with the standard one and shows a judge mark; in work mode a click reports the row's
 * position to a LeftItemClickListener unless the exam is finished. The answer lists and the
 * listener are set after construction, and setItemHight forces a row height and rebinds every row.
 */
package com.example.baselibrary.cell;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.R;
import com.example.baselibrary.q_bean.QType3Json;
import com.example.baselibrary.util.ToMD5;
import com.example.baselibrary.util.TypefaceUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.List;

/**
 * qType3  左边图片list适配器
 */
class LeftRvAdapter extends RecyclerView.Adapter<LeftRvAdapter.LineItemHolder> {
    private List<QType3Json.LeftItemBean> mLeftItemBeans;

    private String mResUrl;
    private boolean mFromNet;

    private boolean mChecked;
    private boolean mDoWork;

    /**
     * Student and standard choices indexed by row position and compared with Integer.equals; when
     * the student list is non-empty, the standard list must be non-null and at least as long.
     */
    private List<Integer> mStuAnsList;
    private List<Integer> mStaAnsList;

    private LeftItemClickListener mLeftItemListener;//左边item被点击时回传对应的position

    private boolean mIsExamFinished;

    public LeftRvAdapter(List<QType3Json.LeftItemBean> leftItemBeans, String resUrl, boolean fromNet, boolean checked, boolean doWork, boolean isExamFinished) {
        this.mLeftItemBeans = leftItemBeans;
        this.mResUrl = resUrl;
        this.mFromNet = fromNet;
        this.mChecked = checked;
        this.mDoWork = doWork;
        this.mIsExamFinished = isExamFinished;
    }

    /**
     * Row height in pixels; 0 keeps the height from the layout.
     */
    private int height = 0;

    public void setItemHight(int height) {
        this.height = height;
        // The new height reaches every row through the full rebind triggered here.
        notifyDataSetChanged();
    }

    public void setStandardAnswer(List<Integer> ans) {
        mStaAnsList = ans;
    }

    public void setStudentAnswer(List<Integer> ans) {
        mStuAnsList = ans;
    }

    public void setLeftItemListener(LeftItemClickListener leftItemListener) {
        mLeftItemListener = leftItemListener;
    }

    @NonNull
    @Override
    public LineItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_item, parent, false);
        return new LineItemHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull LineItemHolder holder, int position) {

        if (height != 0) {
            ViewGroup.LayoutParams layoutParams = holder.item.getLayoutParams();
            layoutParams.height = height;
            holder.item.setLayoutParams(layoutParams);
        }

        QType3Json.LeftItemBean leftItemBean = mLeftItemBeans.get(position);

        // 根据itemCotent的类型判断显示的内容是文字还是图片
        String itemImg = leftItemBean.getItemImg();
        // The image URL follows the same scheme as the question stem: storage base plus mResUrl
        // plus the name when fetched from the net, else mResUrl plus "/" plus the MD5 of the name.
        // An item with neither image nor text leaves both views as inflated.
        if (!TextUtils.isEmpty(itemImg)) {
            // 如果是图片
            holder.tvItem.setVisibility(View.GONE);
            String url;
            if (mFromNet) {
                url = com.example.baselibrary.Constant.storage("http://download.example/storage/") + mResUrl + itemImg;
            } else {
                url = mResUrl + "/" + ToMD5.md5(itemImg);
            }
            Glide.with(holder.itemView.getContext())
                    .load(url)
                    .into(holder.ivItem);

        } else if (!TextUtils.isEmpty(leftItemBean.getItemText())){
            // 如果是文本
            holder.ivItem.setVisibility(View.GONE);
            holder.tvItem.setTypeface(TypefaceUtil.getMSTypeface(holder.ivItem.getContext()));
            holder.tvItem.setText(leftItemBean.getItemText());

        }

        holder.tvNum.setText("(" + (position + 1) + "). ");
        // Review applies when answers are checked or when not doing work; e.g. student [2, 1]
        // against standard [2, 3] leaves row 0's judge image as inflated and sets row 1 to
        // ques_incorrect, and rows past the end of the student list still show the judge view.
        if (mChecked || !mDoWork) {
            if (mStuAnsList != null && mStuAnsList.size() != 0) {
                if (position < mStuAnsList.size()) {
                    if (!mStuAnsList.get(position).equals(mStaAnsList.get(position))) {
                        holder.ivJudge.setImageResource(R.drawable.ques_incorrect);
                    }
                }
                holder.ivJudge.setVisibility(View.VISIBLE);
            }
        } else {
            // Work mode on a finished exam returns without a click listener; otherwise
            // setLeftItemListener must have been called before any click.
            if (mIsExamFinished) return;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLeftItemListener.onLeftItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mLeftItemBeans.size();
    }

    static class LineItemHolder extends RecyclerView.ViewHolder {
        int res = R.layout.line_item;

        public LineItemHolder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item);
            tvItem = itemView.findViewById(R.id.tv_item);
            tvNum = itemView.findViewById(R.id.tv_num);
            ivJudge = itemView.findViewById(R.id.iv_judge);
            item = itemView.findViewById(R.id.item);
        }

        ImageView ivItem;
        TextView tvItem;
        TextView tvNum;
        ImageView ivJudge;
        PercentRelativeLayout item;
    }

    /**
     * Each position is its own view type, so RecyclerView never reuses a holder bound for one row
     * at another row, and the listener or judge image set for a row stays with that row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Implemented by the owner to learn which left item was tapped in work mode.
     */
    interface LeftItemClickListener {
        void onLeftItemClick(int position);
    }
}
