/*
 * Lays out one tile per book in the series list: its name, a cover image loaded through Glide, and
 * a lock overlay. The getIsFree flag decides both the overlay and where a tap leads. A value of 0
 * shows the lock and opens the product introduction screen; any other value hides it and opens the
 * lesson list for that book.
 */
package com.valnevex.platform.ui.training.picture_book.course_center.series_book_list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.picture_book.GetSeriesBookListJson;
import com.valnevex.platform.custom.RoundCornerImageView;
import com.valnevex.platform.ui.training.picture_book.course_center.lesson_list.LessonListActivity;
import com.valnevex.platform.ui.training.picture_book.pay.PBProductIntroductionActivity;

import java.util.List;

public class SeriesBookListAdapter extends RecyclerView.Adapter<SeriesBookListAdapter.ViewHolder> {
    private Context mContext;
    private List<GetSeriesBookListJson.BookListBean> mBookListBeans;
    /**
     * These options are shared by every load. Placeholder, fallback and error all use
     * partview_default_icon, so a pending, null or failed cover shows the same default image.
     */
    private RequestOptions options;

    public SeriesBookListAdapter(Context context, List<GetSeriesBookListJson.BookListBean> beans) {
        mContext = context;
        mBookListBeans = beans;
        options = new RequestOptions()
                .placeholder(R.drawable.partview_default_icon)
                .fallback(R.drawable.partview_default_icon)
                .error(R.drawable.partview_default_icon);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.series_book_list_item, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener below reads this bean, so each bind installs a listener tied to the
        // book shown at that moment.
        final GetSeriesBookListJson.BookListBean seriesListBean = mBookListBeans.get(position);
        holder.tvName.setText(seriesListBean.getBookName());
        // The icon value is appended to the storage prefix, so it must be a relative path.
        Glide.with(mContext).load(com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + seriesListBean.getBookIcon())
                .apply(options)
                .into(holder.iv);
        // Both branches set visibility, so a recycled tile from a locked book does not keep its
        // lock overlay when it shows a free one.
        if (seriesListBean.getIsFree() == 0) {
            holder.rlLock.setVisibility(View.VISIBLE);
        } else {
            holder.rlLock.setVisibility(View.GONE);
        }
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seriesListBean.getIsFree() == 0) {
                    //未购买
                    Intent intent=new Intent(mContext,PBProductIntroductionActivity.class);
                    // PBProductIntroductionActivity receives the fixed type value course_center,
                    // and no book id is passed on this path.
                    intent.putExtra("type","course_center");
                    mContext.startActivity(intent);
                } else {
                    //已购买
                    Intent intent = new Intent(mContext, LessonListActivity.class);
                    // LessonListActivity receives the book id and name under the keys bookId and
                    // bookName, so those key strings must match what it reads.
                    intent.putExtra("bookId", seriesListBean.getBookId());
                    intent.putExtra("bookName", seriesListBean.getBookName());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBookListBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        RoundCornerImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        @BindView(R.id.rl_lock)
        RelativeLayout rlLock;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
