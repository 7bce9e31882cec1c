/*
 * Lists submitted cover recordings, each row showing its submit time with play, share and delete
 * buttons. The adapter keeps the list passed to it without copying, so insertBean and removeItem
 * also change the caller's list. Playback goes through the shared MediaPlayerManager while row
 * icons swap between a static play image and an animated one. Delete and share are handed up
 * through OnItemOptionListener, which must be set before those buttons are tapped.
 */
package com.valnevex.platform.ui.training.cover_version.covering;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.cover_version.CoveredWorkBean;
import com.valnevex.platform.utils.click.OnMultiClickListener;
import com.valnevex.platform.utils.mediaplayer.MediaPlayerManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CoveredAdapter extends RecyclerView.Adapter<CoveredAdapter.CoveredHolder> {
    //控制数据源
    private List<CoveredWorkBean> mCoveredBeanList;
    //item事件接口
    private OnItemOptionListener itemOptionListener;

    /**
     * pos is the adapter position captured when the row was last bound.
     */
    public interface OnItemOptionListener {
        void onItemDelete(int pos, int workId);

        void onItemShare(int workId,String url);
    }

    /**
     * The new bean goes to the top, and rebinding every row refreshes the positions the click
     * handlers captured.
     */
    public void insertBean(CoveredWorkBean bean) {
        mCoveredBeanList.add(0, bean);
        notifyDataSetChanged();
    }

    //构造，初始化数据源
    public CoveredAdapter(List<CoveredWorkBean> coveredbeans) {
        mCoveredBeanList = coveredbeans;
    }


    @Override
    public CoveredHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.covered_item, parent, false);
        return new CoveredHolder(view);
    }


    @Override
    public void onBindViewHolder(final CoveredHolder holder, final int position) {
        final CoveredWorkBean coveredWorkBean = mCoveredBeanList.get(position);
        // Submit time is in seconds, so it is scaled to milliseconds (1,600,000,000 becomes
        // 1,600,000,000,000) and formatted in the device's default time zone.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(coveredWorkBean.getSubmitTime() * 1000L));


        holder.tvSubmitTime.setText(format);

        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while any sound is playing, from this row or another, only stops it and
                // starts nothing new.
                if (MediaPlayerManager.soundIsPlaying()) {
                    MediaPlayerManager.stopSoundWithCompletion();
                } else {
                    holder.ivGifPlaying.setVisibility(View.VISIBLE);
                    holder.ivPlay.setVisibility(View.GONE);
                    Glide.with(MyApplication.application)
                            .load(R.drawable.covered_playing_icon)
                            .into(holder.ivGifPlaying);

                    // When playback finishes, this holder's icons switch back to the static play
                    // image.
                    MediaPlayerManager.playSound(coveredWorkBean.getAccessUrl(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            holder.ivGifPlaying.setVisibility(View.GONE);
                            holder.ivPlay.setVisibility(View.VISIBLE);

                        }
                    });
                }
            }
        });
        // Tapping the animated icon stops playback and restores the play icon at once, without
        // waiting for a completion callback.
        holder.ivGifPlaying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPlayerManager.stopSoundWithCompletion();
                holder.ivPlay.setVisibility(View.VISIBLE);
                holder.ivGifPlaying.setVisibility(View.GONE);
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View view) {
                // Playback stops before the delete is reported, so sound does not keep running for
                // a row that may be removed.
                if (MediaPlayerManager.soundIsPlaying()) {
                    MediaPlayerManager.stopSound();
                }
                itemOptionListener.onItemDelete(position, coveredWorkBean.getWorkId());
            }
        });
        holder.ivShare.setOnClickListener(new OnMultiClickListener() {//分享
            @Override
            public void onMultiClick(View view) {
                itemOptionListener.onItemShare(coveredWorkBean.getWorkId(),coveredWorkBean.getAccessUrl());
            }
        });


    }

    /**
     * For five rows and position 1, the row is removed and rows 1 to 3 of the remaining four are
     * rebound; position must be in range or remove throws.
     */
    public void removeItem(int position) {
        mCoveredBeanList.remove(position);
        notifyItemRemoved(position);
        // rebind the following items so their captured positions stay correct
        notifyItemRangeChanged(position, (mCoveredBeanList.size() - position));
    }


    public String getPosUrl(int position) {
        return mCoveredBeanList.get(position).getAccessUrl();
    }

    /**
     * Replaces the list reference, so later insertBean and removeItem calls change this new list;
     * every row is rebound.
     */
    public void onsetCoveredBeans(List<CoveredWorkBean> coveredWorkBeans) {
        mCoveredBeanList = coveredWorkBeans;
        notifyDataSetChanged();
    }

    public void setItemOptionListener(OnItemOptionListener onItemOptionListener) {
        itemOptionListener = onItemOptionListener;

    }


    @Override
    public int getItemCount() {
        return mCoveredBeanList.size();
    }


    static class CoveredHolder extends RecyclerView.ViewHolder {

        int res = R.layout.covered_item;

        @BindView(R.id.tv_submitTime)
        TextView tvSubmitTime;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.iv_gif_playing)
        ImageView ivGifPlaying;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public CoveredHolder(View itemView) {
            super(itemView);
            // Binding runs here, before onBindViewHolder reads the view fields.
            ButterKnife.bind(this, itemView);
        }


    }

}
