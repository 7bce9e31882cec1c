/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; the real one plays through ijkplayer native code):
 * the standard player view: the base player plus a cover (thumb) layer, a back button (shown in full
 * screen, it closes it), a full-screen button, a double tap that pauses or plays on, and in full screen
 * a horizontal drag that seeks and a vertical drag that sets the brightness (left half) or the volume
 * (right half). touchSurfaceMoveFullLogic decides which of the three a drag does. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected RelativeLayout mThumbImageViewLayout;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private GestureDetector gestureDetector;
    private float downX, downY;
    private long downPosition, seekTarget;
    private int downVolume;
    private float downBrightness;
    private boolean dragging;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // This stub builds only a cover layer, a back button and a full-screen button in code,
        // while StandardGSYVideoPlayer inflates a layout that also holds a start button, a
        // progress bar, a title and a loading view.
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setVisibility(mIfCurrentIsFullscreen ? VISIBLE : GONE);
        mBackButton.setOnClickListener(v -> backFromFull(getContext()));
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                backFromFull(getContext());
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }
        });
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** A double tap pauses a playing video and plays a paused one on. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        }
    }

    /** Chooses what a full-screen drag does: seek (mostly sideways), else brightness or volume. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX >= absDeltaY) {
            mChangePosition = getGSYVideoManager().getDuration() > 0;
        } else if (downX < getWidth() / 2f) {
            mBrightness = true;
        } else {
            mChangeVolume = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        GSYVideoViewBridge manager = getGSYVideoManager();
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        Activity activity = GSYVideoManager.activityOf(getContext());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = manager.getCurrentPosition();
                downVolume = audio != null ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
                downBrightness = activity != null ? activity.getWindow().getAttributes().screenBrightness : -1;
                mChangePosition = mChangeVolume = mBrightness = false;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && mIfCurrentIsFullscreen && (Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                    dragging = true;
                    touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                }
                if (!dragging || getWidth() == 0 || getHeight() == 0) return true;
                // During a drag this stub changes the seek target, the volume or the brightness
                // without drawing anything, whereas StandardGSYVideoPlayer shows its progress,
                // volume and brightness dialogs while the finger moves.
                if (mChangePosition) {
                    long duration = manager.getDuration();
                    seekTarget = Math.max(0, Math.min(duration, downPosition + (long) (dx / getWidth() * duration)));
                } else if (mChangeVolume && audio != null) {
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int v = Math.max(0, Math.min(max, downVolume + Math.round(-dy / getHeight() * max)));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, v, 0);
                } else if (mBrightness && activity != null) {
                    float start = downBrightness < 0 ? 0.5f : downBrightness;
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.screenBrightness = Math.max(0.01f, Math.min(1f, start - dy / getHeight()));
                    activity.getWindow().setAttributes(lp);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && mChangePosition) manager.seekTo(seekTarget);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
