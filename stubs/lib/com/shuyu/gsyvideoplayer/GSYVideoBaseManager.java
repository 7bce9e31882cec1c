/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; the real one plays through ijkplayer native code):
 * a video manager: a kernel from PlayerFactory playing one URL, its events passed on (main looper)
 * to the listening player view. Extend it for managers of your own (one per key, say). */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.IOException;

public class GSYVideoBaseManager implements GSYVideoViewBridge {
    /** Media errors reported by MediaPlayer use positive codes; this one means "could not open". */
    public static final int ERROR_OPEN = -1004;

    protected Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IPlayerManager player;
    private GSYMediaPlayerListener listener;
    private SurfaceHolder display;
    private int buffered;
    private int generation;

    public void initContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void prepare(String url) {
        releaseMediaPlayer();
        final int gen = ++generation;
        buffered = 0;
        // This stub creates and opens the kernel on the calling thread, whereas the library's
        // manager does this on its own background handler thread.
        player = PlayerFactory.getPlayManager();
        try {
            player.initVideoPlayer(context, url, new IPlayerManager.Listener() {
                @Override
                public void onPrepared() {
                    post(gen, () -> listener.onPrepared());
                }

                @Override
                public void onCompletion() {
                    post(gen, () -> listener.onAutoCompletion());
                }

                @Override
                public void onError(int what, int extra) {
                    post(gen, () -> listener.onError(what, extra));
                }

                @Override
                public void onBufferingUpdate(int percent) {
                    buffered = percent;
                    post(gen, () -> listener.onBufferingUpdate(percent));
                }
            });
            if (display != null) player.setDisplay(display);
        } catch (IOException | RuntimeException e) {
            post(gen, () -> listener.onError(ERROR_OPEN, 0));
        }
    }

    private void post(final int gen, final Runnable r) {
        mainHandler.post(() -> {
            if (gen == generation && listener != null) r.run();
        });
    }

    @Override
    public void start() {
        if (player != null) player.start();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public void seekTo(long positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return buffered;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (player != null) player.setDisplay(holder);
    }

    @Override
    public void releaseMediaPlayer() {
        generation++;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
