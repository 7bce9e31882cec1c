/*
 * Lists exam papers as single-choice tiles and reports the paper id of the tapped tile to a
 * listener. getItemViewType returns a layout resource that onCreateViewHolder inflates directly,
 * and the holder uses the inflated root as the tile's TextView. One shared selectedPos decides
 * which bound tile looks selected. A tap moves it, refreshes the old and new rows, then calls the
 * listener.
 */
package com.valnevex.platform.ui.myclass_exam.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_exam.ExamTestListJson;

import java.util.List;

public class ChooseAdapter extends RecyclerView.Adapter<ChooseAdapter.ExamTestHolder>{
    private List<ExamTestListJson.PaperListBean> mPaperListBeans;
    private Context mContext;

    //点击的位置, item选中状态, 当前选中的item: -1 表示没有选择
    private int selectedPos = -1;

    //暴露接口.监听itemview点击事件
    private OnExamItemClickListener mItemClickListener;

    public ChooseAdapter(List<ExamTestListJson.PaperListBean> paperListBeans, Context context) {
        this.mPaperListBeans = paperListBeans;
        this.mContext = context;
    }

    @NonNull
    @Override
    public  ExamTestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType here is the layout id returned by getItemViewType, so every row inflates
        // exam_test_item.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ExamTestHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  ExamTestHolder holder, int position) {
        // This is set on every bind because holders are recycled. A holder that last showed the
        // selected row must be cleared when it is reused for another row.
        holder.tvExamTest.setSelected(position == selectedPos);
        ExamTestListJson.PaperListBean paperListBean = mPaperListBeans.get(position);
        // The id is captured per bind, so the click reports the paper this holder shows now.
        final int paperId = paperListBean.getPaperId();
        String paperName = paperListBean.getTitle();
        holder.tvExamTest.setText(paperName);
        // The listener reads the position with getAdapterPosition at click time, not the bound
        // position. It notifies both rows so only one tile stays highlighted: tapping row 3 after
        // row 1 rebinds rows 1 and 3.
        holder.tvExamTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录上次选中的位置
                int lastSelectedPos = selectedPos;

                //记录点击的最新位置
                selectedPos = holder.getAdapterPosition();

                //将已经选中的清除选中状态
                notifyItemChanged(lastSelectedPos);

                //将点击的置为选中状态
                notifyItemChanged(selectedPos);

                //将点击的试卷Id传回给fragment
                if (mItemClickListener != null)
                    mItemClickListener.onExamItemClick(paperId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaperListBeans.size();
    }

    public void setItemClickListener(OnExamItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.exam_test_item;
    }

    interface OnExamItemClickListener {
        void onExamItemClick(int paperId);
    }

    static class ExamTestHolder extends RecyclerView.ViewHolder {
        TextView tvExamTest;
        int res = R.layout.exam_test_item;
        ExamTestHolder(@NonNull View itemView) {
            super(itemView);
            // The cast needs the layout's root to be a TextView, or holder creation fails with
            // ClassCastException.
            tvExamTest = (TextView) itemView;
        }
    }
}
