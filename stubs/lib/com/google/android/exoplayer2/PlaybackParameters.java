/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * playback speed and pitch; this player always plays at 1x. */
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
