/*
 * Shows a grid of video thumbnails from an in-memory list of video beans, which can be replaced
 * whole or extended one page at a time, and remembers which row was opened so it can hand out the
 * next video id when playback ends. Each bind starts a Glide bitmap load for the item's icon,
 * rounds its corners, and once the image view has been laid out, copies its size onto the row. A
 * tap goes to a single registered listener with the row's position and video id. That position is
 * where getNextVideoId starts, and it moves forward one item per successful call.
 */
package com.valnevex.platform.ui.training.big_tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.training.tv.VideoListJson;
import com.valnevex.platform.utils.bitmap_utils.RoundBitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class TVListAdapter extends RecyclerView.Adapter<TVListAdapter.TVItemHolder> {
    /**
     * Adapter position of the last tapped row, -1 until a tap happens while a listener is set. It
     * is not reset by setVideoList or clear, so getNextVideoId checks it against the current
     * list's bounds and video id.
     */
    private int mCurrEnterPos = -1;
    private OnVideoItemClickListener mVideoItemClickListener;

    private List<VideoListJson.VideoListBean> mVideoListBeans = new ArrayList<>();
    private Context mContext;
    /**
     * Options shared by every thumbnail load: the memory cache is skipped, the decoded resource is
     * cached on disk, and there are placeholder and error drawables.
     */
    private RequestOptions mOptions;
    private int mRvWidth;

    public TVListAdapter(Context context, int measuredWidth) {
        mContext = context;
        mRvWidth = measuredWidth;
        mOptions = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.drawable.tv_placesholder)
                .error(R.drawable.img_load_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * Copies the entries of records into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter. A null records throws.
     */
    public void setVideoList(List<VideoListJson.VideoListBean> records) {
        mVideoListBeans.clear();
        mVideoListBeans.addAll(records);
        Log.d("TAG", "设置了" + records.size() + "条，共: --->" + mVideoListBeans.size() + "条");
        notifyDataSetChanged();
    }

    public void addVideoList(List<VideoListJson.VideoListBean> records) {
        // The old size is read before addAll so that it is the first new position. With 20 rows
        // held and 20 added, rows 20 to 39 are reported as inserted.
        int previousLastPos = mVideoListBeans.size();
        mVideoListBeans.addAll(records);
        Log.d("TAG", "增加了" + records.size() + "条，共: --->" + mVideoListBeans.size() + "条");
        notifyItemRangeInserted(previousLastPos, records.size());
    }

    @NonNull
    @Override
    public TVItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType ignores its position and returns a layout resource id, so the view type
        // doubles as the layout to inflate and every row uses R.layout.tv_item. attachToRoot is
        // false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(mContext).inflate(getItemViewType(0), parent, false);
        return new TVItemHolder(inflate);
    }


    @Override
    public void onBindViewHolder(@NonNull TVItemHolder holder, int position) {
        // The bean is captured at bind time, so a tap reports the video id of the bean bound here,
        // even if the list shifts later.
        final VideoListJson.VideoListBean videoBean = mVideoListBeans.get(position);
        final String url = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + videoBean.getIcon();

        // A load still running for the item this holder showed before is cancelled, so it cannot
        // set its thumbnail and size on this row.
        Glide.with(MyApplication.application).clear(holder.thumbTarget);
        // The target is kept on the holder so the next bind of this holder can clear it. Loading
        // through the application context ties the request to the application lifecycle rather
        // than to the fragment's.
        holder.thumbTarget = Glide.with(MyApplication.application)
                .asBitmap()
                .load(url)
                .apply(mOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Log.d("TAG", "resource: --->" + resource.getWidth() + " , " + resource.getHeight());
                        // The view shows the bitmap RoundBitmapUtil returns for a corner argument
                        // of 34f. The logs before and after compare the two sizes.
                        resource = RoundBitmapUtil.generateRoundCornerBitmap(resource, 34f);
                        Log.d("TAG", "result: --->" + resource.getWidth() + " , " + resource.getHeight());
                        holder.ivVideoThumb.setImageBitmap(resource);
                        // The post defers the sizing until after the image view has laid out the
                        // new bitmap. Reading the width and height at once would give the previous
                        // size, or 0 on the first bind.
                        holder.ivVideoThumb.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("TAG", "run:1 --->" + holder.itemView.getHeight() + " , " + holder.itemView.getMeasuredHeight());
                                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();

                                // The row takes the image view's laid-out size, so each cell
                                // matches its thumbnail. setLayoutParams only requests a new
                                // layout, which is why the second log can still show the old
                                // height.
                                layoutParams.width = holder.ivVideoThumb.getWidth();
                                layoutParams.height = holder.ivVideoThumb.getHeight();
                                Log.d("TAG", "要设置给Item的宽高: ---> w-" + layoutParams.width + " , h-" + layoutParams.height);
                                holder.itemView.setLayoutParams(layoutParams);
                                Log.d("TAG", "run:2 --->" + holder.itemView.getHeight() + " , " + holder.itemView.getMeasuredHeight());
                            }
                        });
                    }
                });
        // A watched value of 1 shows the badge. Any other value hides it with INVISIBLE, which
        // keeps its space in the layout.
        holder.ivWatched.setVisibility(videoBean.getWatched() == 1 ? View.VISIBLE : View.INVISIBLE);
        holder.ivVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "click: ---> w:" + holder.ivVideoThumb.getWidth() + " , h:" + holder.ivVideoThumb.getHeight());
                if (mVideoItemClickListener != null) {
                    // The position is read at tap time because the bind-time position goes stale
                    // after inserts. If the row is being removed this can be NO_POSITION (-1),
                    // which getNextVideoId then rejects. Taps made while no listener is set leave
                    // the marker unchanged.
                    mCurrEnterPos = holder.getAdapterPosition();
                    mVideoItemClickListener.onVideoItemClick(mCurrEnterPos, videoBean.getVideoId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoListBeans.size();
    }

    public void setVideoItemClickListener(OnVideoItemClickListener listener) {
        mVideoItemClickListener = listener;
    }

    static class TVItemHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumb;
        ImageView ivWatched;
        /**
         * Handle of this row's pending thumbnail load; the next bind clears it.
         */
        SimpleTarget<Bitmap> thumbTarget;
        int res = R.layout.audio_video_item;

        public TVItemHolder(@NonNull View itemView) {
            super(itemView);
            ivVideoThumb = itemView.findViewById(R.id.iv_video_thumb);
            ivWatched = itemView.findViewById(R.id.iv_watched);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, which is the layout id onCreateViewHolder inflates.
        return R.layout.tv_item;
    }

    public interface OnVideoItemClickListener {
        void onVideoItemClick(int adapterPosition, int videoId);
    }

    /**
     * Returns the id of the item after the one that was entered and moves the marker onto it, so
     * each finished video leads to the next one down the list. Example: ids [5,8,9] with the
     * marker at 0; getNextVideoId(5) moves the marker to 1 and returns 8; calling
     * getNextVideoId(5) again returns -1, because the item at 1 now has id 8.
     */
    public int getNextVideoId(int videoFinishedId) {
        // Only move on when the finished video is the one entered from this list
        if (mCurrEnterPos < 0 || mCurrEnterPos >= mVideoListBeans.size()
                || videoFinishedId != mVideoListBeans.get(mCurrEnterPos).getVideoId()) {
            return -1;
        }
        // At the last item the marker stays where it is and -1 is returned, so there is no
        // wrap-around to the first item.
        if (mCurrEnterPos < mVideoListBeans.size() - 1) {
            mCurrEnterPos++;
            return mVideoListBeans.get(mCurrEnterPos).getVideoId();
        }
        return -1;
    }


    /**
     * Empties the rows but keeps mCurrEnterPos; the bounds check in getNextVideoId then returns
     * -1.
     */
    public void clear() {
        mVideoListBeans.clear();
        notifyDataSetChanged();
    }
}
