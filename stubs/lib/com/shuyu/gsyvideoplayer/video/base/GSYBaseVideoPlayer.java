/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; the real one plays through ijkplayer native code):
 * the player view: a video surface (plus the layout of getLayoutId(), if any) that plays one URL
 * through its video manager, with the play states, a seek on start, audio focus, a progress listener
 * called while playing, and a full-screen or small-window copy of itself in the activity's content.
 * States: -1 never set up, 0 normal, 1 preparing, 2 playing, 5 paused, 6 played to the end, 7 error. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final long PROGRESS_INTERVAL_MS = 300;
    private static int fullId;
    private static int smallId;

    protected int mCurrentState = -1;
    protected int mPlayPosition = -22;
    protected String mPlayTag = "";
    protected String mUrl;
    protected long mSeekOnStart;
    protected boolean mIfCurrentIsFullscreen;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
    protected SurfaceView mSurfaceView;

    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private GSYVideoProgressListener progressListener;
    private GSYBaseVideoPlayer origin;
    private boolean surfaceReady;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                if (owns()) getGSYVideoManager().setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceReady = false;
                if (owns()) getGSYVideoManager().setDisplay(null);
            }
        });
        onAudioFocusChangeListener = focusChange -> {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                onVideoPause();
            }
        };
    }

    /** The layout put inside the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    protected int getFullId() {
        if (fullId == 0) fullId = View.generateViewId();
        return fullId;
    }

    protected int getSmallId() {
        if (smallId == 0) smallId = View.generateViewId();
        return smallId;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.initContext(getContext());
        return manager;
    }

    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    protected boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    /**
     * cacheWithPlay and title are ignored in this stub, and it always returns true; in the
     * library, cacheWithPlay caches the video while it plays, and the standard player shows the
     * title.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        if (mCurrentState == -1) mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void startPlayLogic() {
        if (mUrl == null) {
            mCurrentState = CURRENT_STATE_ERROR;
            return;
        }
        GSYVideoViewBridge manager = getGSYVideoManager();
        manager.setListener(this);
        mCurrentState = CURRENT_STATE_PREPAREING;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        manager.prepare(mUrl);
        if (surfaceReady) manager.setDisplay(mSurfaceView.getHolder());
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && owns()) {
            getGSYVideoManager().pause();
            mCurrentState = CURRENT_STATE_PAUSE;
            progressHandler.removeCallbacks(progressTick);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Plays on after a pause; with seek, from the position the pause left. */
    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE && owns()) {
            GSYVideoViewBridge manager = getGSYVideoManager();
            if (seek) manager.seekTo(manager.getCurrentPosition());
            manager.start();
            mCurrentState = CURRENT_STATE_PLAYING;
            startProgress();
        }
    }

    public void release() {
        progressHandler.removeCallbacks(progressTick);
        if (owns()) releaseVideos();
        mCurrentState = CURRENT_STATE_NORMAL;
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) audio.abandonAudioFocus(onAudioFocusChangeListener);
    }

    /**
     * actionBar is ignored in this stub, unlike the library, which hides the action bar for the
     * full-screen player when it is true.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = showCopy(context, getFullId(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Activity activity = GSYVideoManager.activityOf(context);
        if (full != null && activity != null && !statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        return full;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.END | Gravity.BOTTOM);
        return showCopy(getContext(), getSmallId(), lp);
    }

    /** Removes this full-screen or small-window copy and gives the video back to its origin. */
    public void leaveWindow() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        Activity activity = GSYVideoManager.activityOf(getContext());
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (origin != null) {
            origin.mCurrentState = mCurrentState;
            if (owns()) {
                getGSYVideoManager().setListener(origin);
                getGSYVideoManager().setDisplay(origin.surfaceReady ? origin.mSurfaceView.getHolder() : null);
            }
            if (origin.mCurrentState == CURRENT_STATE_PLAYING) origin.startProgress();
        }
        progressHandler.removeCallbacks(progressTick);
    }

    private GSYBaseVideoPlayer showCopy(Context context, int id, FrameLayout.LayoutParams lp) {
        Activity activity = GSYVideoManager.activityOf(context);
        if (activity == null) return null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(id);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, id == getFullId());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        copy.setId(id);
        copy.origin = this;
        copy.mUrl = mUrl;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.mCurrentState = mCurrentState;
        copy.progressListener = progressListener;
        content.addView(copy, lp);
        progressHandler.removeCallbacks(progressTick);
        if (owns()) copy.getGSYVideoManager().setListener(copy);
        if (copy.mCurrentState == CURRENT_STATE_PLAYING) copy.startProgress();
        return copy;
    }

    private boolean owns() {
        return getGSYVideoManager().listener() == this;
    }

    private void startProgress() {
        progressHandler.removeCallbacks(progressTick);
        progressHandler.post(progressTick);
    }

    private void reportProgress() {
        if (progressListener == null || !owns()) return;
        GSYVideoViewBridge manager = getGSYVideoManager();
        int position = (int) manager.getCurrentPosition();
        int duration = (int) manager.getDuration();
        int percent = duration > 0 ? (int) (100L * position / duration) : 0;
        progressListener.onProgress(percent, manager.getBufferedPercentage(), position, duration);
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        manager.start();
        mCurrentState = CURRENT_STATE_PLAYING;
        startProgress();
    }

    @Override
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        progressHandler.removeCallbacks(progressTick);
        reportProgress();
    }

    @Override
    public void onError(int what, int extra) {
        mCurrentState = CURRENT_STATE_ERROR;
        progressHandler.removeCallbacks(progressTick);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}
