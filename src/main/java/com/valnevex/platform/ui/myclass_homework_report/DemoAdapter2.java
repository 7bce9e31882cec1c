/*
 * Lists each student's result in a homework report. Each row is one WorkResultBean and shows the
 * author's avatar, the name from getName_zh, a state badge and a nested horizontal list of that
 * student's answers. Binding a row builds a DemoAdapter3 over the bean's answer list, plus a new
 * horizontal LinearLayoutManager that uses the Context kept from construction.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;

import java.util.List;

/**
 * 学生作业报告：学生情况
 */

class DemoAdapter2 extends RecyclerView.Adapter<DemoAdapter2.ObjQHolder> {

    /**
     * Used only to create the nested lists' layout managers. It comes from the constructor, not
     * from the parent view.
     */
    private Context mContext;

    /**
     * recyclerview3 is the nested answer list inside a row. Because it is recycled along with its
     * row, each bind replaces its adapter.
     */
    static class ObjQHolder extends RecyclerView.ViewHolder{
        ImageView ivState,ivUserIcon;
        TextView tvName;
        RecyclerView recyclerview3;
        public ObjQHolder(View view){
            super(view);
            ivState = (ImageView) view.findViewById(R.id.iv_state);
            ivUserIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            recyclerview3 = (RecyclerView) view.findViewById(R.id.recyclerview3);
        }
    }

    private List<WorkReportJson.CompletedInfoBean.StatisticBean.WorkResultBean>
            mWorkResultBeans;

    public DemoAdapter2(Context context, List<WorkReportJson.CompletedInfoBean.StatisticBean.WorkResultBean> workResultBeans) {
        mContext = context;
        mWorkResultBeans = workResultBeans;
    }

    @Override
    public ObjQHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview2,parent,
                false);
        return new ObjQHolder(view);
    }

    @Override
    public void onBindViewHolder(final ObjQHolder holder, final int position) {
        RequestOptions options = new RequestOptions()
                // 加载成功之前占位图
                .placeholder(R.drawable.default_student_icon)
                //加载错误之后的错误图
                .fallback(R.drawable.default_student_icon).error(R.drawable.default_student_icon);
        // Avatar address is the storage prefix plus the author's icon path. getAuthor() is called
        // several times per bind, so every bean needs a non-null author.
        String iconUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.app-host.example/storage/")+mWorkResultBeans.get(position).getAuthor().getIcon();
        Glide.with(MyApplication.getContext())
                .load(iconUrl)
                .apply(options)
                .into(holder.ivUserIcon);
        holder.tvName.setText(mWorkResultBeans.get(position).getAuthor().getName_zh());
        // State 0 hides the badge with INVISIBLE, which keeps its space in the row. States 1 and 2
        // show it with one of two drawables. Any other value changes nothing, so the badge keeps
        // whatever visibility and image the reused row had.
        switch (mWorkResultBeans.get(position).getAuthor().getState()){
            case 0:
                holder.ivState.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.ivState.setVisibility(View.VISIBLE);
                holder.ivState.setImageResource(R.drawable.custom_course_review_state_yes_icon);
                break;
            case 2:
                holder.ivState.setVisibility(View.VISIBLE);
                holder.ivState.setImageResource(R.drawable.custom_course_review_state_flower_icon);
                break;
            default:
                break;
        }

        // A fresh adapter and layout manager are set on every bind, replacing those of the row's
        // previous student. For a student with three answers, the inner list shows three cells
        // side by side.
        DemoAdapter3 adapter = new DemoAdapter3(mWorkResultBeans.get(position).getAnswer());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerview3.setLayoutManager(linearLayoutManager);
        holder.recyclerview3.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // One row per student result, taken from the list passed to the constructor.
        return mWorkResultBeans.size();
    }
}
