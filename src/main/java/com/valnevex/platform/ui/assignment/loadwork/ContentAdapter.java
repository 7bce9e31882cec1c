/*
 * Shows review lessons as a RecyclerView list, one row per ReviewContentBean in the list passed to
 * the constructor. Binding fills each row with a Glide-loaded icon, the lesson title, the required
 * and completed counts, and a check mark. It also wires a click that reports the row's lessonId to
 * the listener registered through setOnItemClickListener. The list is kept by reference, so the
 * row count follows whatever that list holds.
 */
package com.valnevex.platform.ui.assignment.loadwork;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.assignment_json.ContentBean;

import java.util.List;

class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.CustomFragment1Holder> {
    private Context mContext;
    /**
     * Stays null until setOnItemClickListener is called, and until then row clicks do nothing.
     */
    private ContentItemClickListener mContentItemClickListener;
    private List<ContentBean.ReviewContentBean> mReviewContent;



    public interface ContentItemClickListener {
        void onItemClick(int lessonId);


    }


    public ContentAdapter(Context mContext, List<ContentBean.ReviewContentBean> mReviewContent) {
        this.mContext = mContext;
        this.mReviewContent = mReviewContent;
    }

    @NonNull
    @Override
    public CustomFragment1Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.preface_work_content_adapter_item, parent, false);
        CustomFragment1Holder holder = new CustomFragment1Holder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFragment1Holder holder, final int position) {
        // The same default drawable covers loading, a null model and a failed load, so the icon
        // slot shows that image instead of staying blank.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);
        // The icon URL is the string returned by OkhttpManager.storage for the given base prefix,
        // followed by the item's icon path.
        String icon=com.valnevex.platform.download.OkhttpManager.storage("http://download.school-app.example/storage/")+mReviewContent.get(position).getIcon();
        Glide.with(MyApplication.getContext())
                .load(icon)
                .apply(options)
                .into(holder.iv);

        int count = mReviewContent.get(position).getCount();
        int completed = mReviewContent.get(position).getCompleted();
        holder.tvName.setText(mReviewContent.get(position).getLessonTitle());
        holder.tvCount.setText("要求:"+count+"次");
        holder.tvCompleteCount.setText("完成:"+completed+"次");



        // A row counts as complete once completed reaches the required count. Required 3 with
        // completed 3 or 4 shows the mark, completed 2 hides it, and a required count of 0 always
        // shows it. The GONE branch matters because holders are recycled and would otherwise keep
        // an earlier row's mark.
        if (count<=completed){//代表以完成
            holder.ivCompleted.setVisibility(View.VISIBLE);
        }else {//代表未完成
            holder.ivCompleted.setVisibility(View.GONE);
        }

        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; the lessonId comes from the position captured when the row was bound.
                if (mContentItemClickListener!=null){
                    mContentItemClickListener.onItemClick(mReviewContent.get(position).getLessonId());
                }
            }
        });


    }

    public void setOnItemClickListener(ContentItemClickListener li){
        this.mContentItemClickListener=li;
    }

    @Override
    public int getItemCount() {
        return mReviewContent.size();
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding reuses them.
     */
    public class CustomFragment1Holder extends RecyclerView.ViewHolder {

        RelativeLayout rlItem;
        TextView tvName;
        ImageView iv;
        TextView tvCount;
        TextView tvCompleteCount;
        ImageView ivCompleted;//打勾的icon

        public CustomFragment1Holder(@NonNull View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            tvName = itemView.findViewById(R.id.tv_name);
            iv = itemView.findViewById(R.id.iv);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvCompleteCount = itemView.findViewById(R.id.tv_complete_count);
            ivCompleted = itemView.findViewById(R.id.iv_completed);
        }
    }







}
