package com.valnevex.platform.ui.training.ai;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valnevex.platform.R;

/**
 * A player of several playing side by side, whose cover shows a frame of the video (the player
 * that custom.EmptyControlVideo's full-screen and small-window copies are).
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {

    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the frame at 1 s of the video at url as the cover; res stands in while it loads or
     * when it fails.
     */
    public void loadCoverImage(String url, int res) {
        ImageView cover = findViewById(R.id.thumbImage);
        if (cover == null) {
            return;
        }
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions()
                        .frame(1000000)
                        .centerCrop()
                        .error(res)
                        .placeholder(res))
                .into(cover);
    }
}
