/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; the real one plays through ijkplayer native code):
 * a playback kernel: one media at a time, prepared asynchronously. */
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public interface IPlayerManager {
    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);

        void onBufferingUpdate(int percent);
    }

    void initVideoPlayer(Context context, String url, Listener listener) throws IOException;

    void start();

    void pause();

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setDisplay(SurfaceHolder holder);

    void release();
}
