/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry; the real one plays through ijkplayer native code):
 * what a video manager tells the player view that currently owns it (on the main looper). */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onError(int what, int extra);

    void onBufferingUpdate(int percent);
}
