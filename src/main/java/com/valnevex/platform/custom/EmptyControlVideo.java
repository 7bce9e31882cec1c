/*
 * Sets up a GSY video player whose double-tap pause and full-screen drag gestures for seek, volume
 * and brightness are turned off, and which ignores audio-focus changes. Manager lookup, leaving
 * full screen and release all go through CustomManager using the string from getKey(), so players
 * whose position and tag differ use different keys. loadCoverImage remembers the cover URL and
 * fallback resource so startWindowFullscreen can load the same cover onto the full-screen player.
 * The cover therefore has to be loaded before going full screen for that player to get one.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.valnevex.platform.R;
import com.valnevex.platform.ui.training.ai.CustomManager;
import com.valnevex.platform.ui.training.ai.MultiSampleVideo;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    /**
     * Used only as the prefix of the manager key built in getKey, so changing it changes every
     * key.
     */
    private static final String TAG = "MultiSampleVideo";

    /**
     * Found in init; loadCoverImage draws into it, so the layout from getLayoutId must contain
     * R.id.thumbImage.
     */
    ImageView mCoverImage;
    /**
     * Kept so startWindowFullscreen can reload the same cover on the full-screen copy.
     */
    String mCoverOriginUrl;
    int mDefaultRes;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchDoubleUp() {
        //不需要双击暂停
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The super call runs first and the three flags are cleared after it, overriding whatever
        // it set, so a drag ends with no seek, volume or brightness mode active.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //全屏拖动屏幕时不改变进度
        mChangePosition = false;
        //不改变音量
        mChangeVolume = false;
        //不改变亮度
        mBrightness = false;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        // Forces the thumbnail visible only while the state is unset (-1), normal or error; other
        // states leave its visibility as it is.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // The empty listener replaces the base one, so gaining or losing audio focus triggers no
        // reaction from the player.
        onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                //不响应音频焦点变化
            }
        };
    }



    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // The manager is handed the application context before it is returned; both lookups use
        // the same key as long as position and tag stay unchanged between them.
        CustomManager.getCustomManager(getKey()).initContext(getContext().getApplicationContext());
        return CustomManager.getCustomManager(getKey());
    }

    @Override
    protected boolean backFromFull(Context context) {
        // Leaving full screen is resolved through the manager for this player's key.
        return CustomManager.backFromWindowFull(context, getKey());
    }

    @Override
    protected void releaseVideos() {
        CustomManager.releaseAllVideos(getKey());
    }
    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // The application context ties the request to the app's lifetime rather than this view's
        // screen; frame(1000000) asks for the frame at one second (Glide takes microseconds), and
        // res is shown while loading and if loading fails.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions()
                .frame(1000000)
                .centerCrop()
                .error(res)
                .placeholder(res))
                .into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast throws ClassCastException if the player the base class creates is not a
        // MultiSampleVideo.
        MultiSampleVideo fullVideo = (MultiSampleVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        /*
         替换和初始化全屏视频以显示封面。
         */
        fullVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return fullVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // Same cast as in startWindowFullscreen.
        return (MultiSampleVideo) super.showSmallVideo(size, actionBar, statusBar);
    }

    /**
     * 播放器在管理器中使用的键，由播放位置和播放标签组成
     */
    public String getKey() {
        // The checks only log and the key is still returned; e.g. position 3 and tag "list" give
        // "MultiSampleVideo3list", while an unset position -22 with a null tag gives
        // "MultiSampleVideo-22null".
        if (mPlayPosition == -22) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayPosition never set. ********");
        }
        if (TextUtils.isEmpty(mPlayTag)) {
            Debuger.printfError(getClass().getSimpleName() + " used getKey() ******* PlayTag never set. ********");
        }

        return TAG + mPlayPosition + mPlayTag;
    }

    @Override
    protected int getFullId() {
        // Ids the base player uses for the full-screen and small-window views it creates.
        return R.id.custom_full_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    protected int getSmallId() {
        return R.id.custom_small_id;
    }
}
