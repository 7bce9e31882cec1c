/*
 * Lists the lesson items of a homework report. Each row is one WorkItemBean and shows a remote
 * icon, the lesson title and a count. The adapter keeps the caller's list rather than a copy, so
 * the row count and contents follow that list as it currently stands.
 */
package com.valnevex.platform.ui.myclass_homework_report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.myclass_homework.WorkReportJson;

import java.util.List;

/**
 * 学生作业报告：课程习题
 */

class DemoAdapter extends RecyclerView.Adapter<DemoAdapter.ObjQHolder> {

    /**
     * The three child views are looked up once per inflated row, so binding does not search the
     * row layout again.
     */
    static class ObjQHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView tvTitle,tvCount;
        public ObjQHolder(View view){
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
        }
    }

    private List<WorkReportJson.CompletedInfoBean.StatisticBean.WorkItemBean>
            mWorkItemListBeans;

    public DemoAdapter(List<WorkReportJson.CompletedInfoBean.StatisticBean.WorkItemBean> workItemListBeans) {
        mWorkItemListBeans = workItemListBeans;
    }

    @Override
    public ObjQHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleview1,parent,
                false);
        return new ObjQHolder(view);
    }

    @Override
    public void onBindViewHolder(final ObjQHolder holder, final int position) {
        // The same default icon serves as placeholder while loading, as fallback and as error
        // image, so every row shows some icon even when its load cannot complete.
        RequestOptions options = new RequestOptions()
                // 加载成功之前占位图
                .placeholder(R.drawable.partview_default_icon)
                //加载错误之后的错误图
                .fallback(R.drawable.partview_default_icon).error(R.drawable.partview_default_icon);
        // The address is the string from OkhttpManager.storage for the storage base address, with
        // the item's icon path appended. A null icon would be appended as the text "null".
        String iconUrl = com.valnevex.platform.download.OkhttpManager.storage("http://download.app-host.example/storage/")+mWorkItemListBeans.get(position).getIcon();
        // Loading through the application context ties the request to the application rather than
        // to the hosting screen.
        Glide.with(MyApplication.getContext())
                .load(iconUrl)
                .apply(options)
                .into(holder.iv);
        holder.tvTitle.setText(mWorkItemListBeans.get(position).getLessonTitle());
        // Concatenating with an empty string turns the count into text. A bare int would be read
        // by setText as a string resource id.
        holder.tvCount.setText(""+mWorkItemListBeans.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return mWorkItemListBeans.size();
    }
}
