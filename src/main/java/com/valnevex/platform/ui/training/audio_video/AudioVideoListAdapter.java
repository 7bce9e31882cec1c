/*
 * Feeds a list of audio and video items from its own list of media beans, which setVideoList
 * replaces and addVideoList extends. Each row shows a thumbnail and a watched mark for status 1.
 * The audio item whose id matches the current id also gets play and stop controls. Clicks go to
 * one optional listener: video items open by address and title, audio items pass their position
 * along with the adapter's own list, and the controls forward pause and resume. currentPlayAudio
 * and currentPlayAudioStatus set the current id and redraw.
 */
package com.valnevex.platform.ui.training.audio_video;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.bean.MediaWarehouseListJson;
import com.valnevex.platform.custom.RTextView;

import java.util.ArrayList;
import java.util.List;

public class AudioVideoListAdapter extends RecyclerView.Adapter<AudioVideoListAdapter.TVItemHolder> {

    private Context mContext;
    private int mCurrEnterPos = -1;
    private int mRvWidth;
    private RequestOptions mOptions;

    /**
     * The adapter owns this list: incoming items are copied into it, but this same object goes to
     * the audio click listener, so a later setVideoList or clear changes what that listener holds.
     */
    private List<MediaWarehouseListJson.MediaListBean> mVideoListBeans = new ArrayList<>();

    public AudioVideoListAdapter(Context context, int rvWidth) {
        mContext = context;
        mRvWidth = rvWidth;
        // Glide skips the memory cache, keeps decoded images on disk, and shows the placeholder
        // while loading and the error drawable on failure.
        mOptions = new RequestOptions()
                .skipMemoryCache(true)
                .placeholder(R.drawable.tv_placesholder)
                .error(R.drawable.img_load_error)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    public void setVideoList(List<MediaWarehouseListJson.MediaListBean> videoListBeans) {
        // Clearing the current id means no row shows the playing controls after a full reload.
        mMeidaId = 0;
        mRes = null;
        mVideoListBeans.clear();
        mVideoListBeans.addAll(videoListBeans);
        Log.d("TAG", "设置了" + videoListBeans.size() + "条，共: --->" + mVideoListBeans.size() + "条");
        notifyDataSetChanged();
    }

    public void addVideoList(List<MediaWarehouseListJson.MediaListBean> videoListBeans) {
        int start = mVideoListBeans.size();
        mVideoListBeans.addAll(videoListBeans);
        Log.d("TAG", "增加了" + videoListBeans.size() + "条，共: --->" + mVideoListBeans.size() + "条");
        // With 10 rows present and 5 added, rows 10 to 14 are reported as inserted.
        notifyItemRangeInserted(start, videoListBeans.size());//更新新增的条目
    }

    private String mRes;
    private int mMeidaId;   //当前播放的音频id


    public void currentPlayAudio(int mediaId) {
        mMeidaId = mediaId;
        for (int i = 0; i < mVideoListBeans.size(); i++) {
            mVideoListBeans.get(i).getMeidaId();
        }
        notifyDataSetChanged();
    }

    /**
     * Sets status 1 (watched) on every item with this id, makes it the current id and redraws.
     */
    public void currentPlayAudioStatus(int mediaId) {
        mMeidaId = mediaId;
        for (int i = 0; i < mVideoListBeans.size(); i++) {
            if (mVideoListBeans.get(i).getMeidaId() == mediaId) {
                mVideoListBeans.get(i).setStatus(1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public TVItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource id itself, so the row layout comes from
        // getItemViewType.
        View view = LayoutInflater.from(mContext).inflate(getItemViewType(0), parent, false);
        TVItemHolder vh = new TVItemHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(TVItemHolder holder, final int position) {
        // Holders are not returned for reuse, so the listeners and visibilities set below never
        // carry over to another row.
        holder.setIsRecyclable(false);   //ViewHolder不复用
        String url = "";
        final MediaWarehouseListJson.MediaListBean videoBean = mVideoListBeans.get(position);
        // Thumbnail address is the storage base from OkhttpManager.storage followed by the item's
        // icon path; it is loaded only when the media type is not 0.
        url = com.valnevex.platform.download.OkhttpManager.storage("http://download.example/storage/") + videoBean.getIcon();
        int imgId = R.drawable.audio_bg;
        Glide.with(MyApplication.application)
                .asBitmap()
                .load(videoBean.getMediaType() == 0 ? imgId : url)
                .apply(mOptions)
                .into(holder.ivVideoThumb);
        // The watched mark shows only for status 1; INVISIBLE keeps its space in the layout.
        holder.ivWatched.setVisibility(videoBean.getStatus() == 1 ? View.VISIBLE : View.INVISIBLE);

        holder.ivVideoThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "click: ---> w:" + holder.ivVideoThumb.getWidth() + " , h:" + holder.ivVideoThumb.getHeight());
                if (mVideoItemClickListener != null) {
                    // Media type 1 opens as video and passes mCurrEnterPos, which stays -1 in this
                    // class; every other type is handled as audio.
                    if (videoBean.getMediaType() == 1) {
                        mVideoItemClickListener.onVideoItemClick(mCurrEnterPos, videoBean.getRes(), videoBean.getTitle(), videoBean.getMeidaId());
                    } else {
                        mVideoItemClickListener.onAudioPlayItemClick(position, mVideoListBeans, videoBean.getRes());
                    }
                }
            }
        });
        // Only an audio item (type 0) with the current id gets the play background and the stop
        // button.
        if (videoBean.getMeidaId() == mMeidaId && videoBean.getMediaType() == 0) {
            holder.imagePlayBg.setVisibility(View.VISIBLE);
            holder.imageStop.setVisibility(View.VISIBLE);
            holder.imagePlay.setVisibility(View.GONE);
            holder.ivVideoThumb.setImageResource(R.drawable.audio_video_play_bg);
        } else {
            holder.imagePlayBg.setVisibility(View.GONE);
            holder.imageStop.setVisibility(View.GONE);
            holder.imagePlay.setVisibility(View.GONE);
            holder.ivVideoThumb.setImageResource(R.drawable.audio_bg);
        }
        // Stop and play swap their visibility in place and forward pause or resume to the
        // listener; the row is not rebound, so the swap lasts until the next redraw.
        holder.imageStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imagePlay.setVisibility(View.VISIBLE);
                holder.imageStop.setVisibility(View.GONE);
                if (mVideoItemClickListener != null) {
                    mVideoItemClickListener.onVideoPause();
                }
            }
        });
        holder.imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imageStop.setVisibility(View.VISIBLE);
                holder.imagePlay.setVisibility(View.GONE);
                if (mVideoItemClickListener != null) {
                    mVideoItemClickListener.onVideoStartPlay();
                }
            }
        });

        holder.rtvTitle.setText(videoBean.getTitle());
    }

    @Override
    public int getItemCount() {
        return mVideoListBeans.size();
    }

    private OnVideoItemClickListener mVideoItemClickListener;

    public void setVideoItemClickListener(OnVideoItemClickListener videoItemClickListener) {
        mVideoItemClickListener = videoItemClickListener;
    }

    public interface OnVideoItemClickListener {
        void onVideoItemClick(int pos, String res, String title, int mediaId);

        void onAudioPlayItemClick(int pos, List<MediaWarehouseListJson.MediaListBean> list, String res);

        void onVideoPause();

        void onVideoStartPlay();
    }


    static class TVItemHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumb;
        ImageView ivWatched;
        ImageView imagePlayBg;
        ImageView imagePlay;  //开始
        ImageView imageStop;  //暂停
        RTextView rtvTitle;
        int res;

        public TVItemHolder(View itemView) {
            super(itemView);
            res = R.layout.audio_video_item;
            ivVideoThumb = itemView.findViewById(R.id.iv_video_thumb);
            ivWatched = itemView.findViewById(R.id.iv_watched);
            rtvTitle = itemView.findViewById(R.id.rtv_title);
            imagePlayBg = itemView.findViewById(R.id.image_play_bg);
            imagePlay = itemView.findViewById(R.id.image_play);
            imageStop = itemView.findViewById(R.id.image_stop);
        }
    }

    /**
     * Empties the rows but leaves the current id and address as they are.
     */
    public void clear() {
        mVideoListBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.audio_video_item;
    }

    public int getNextVideoId(int basePos) {
        return -1;
    }


}
