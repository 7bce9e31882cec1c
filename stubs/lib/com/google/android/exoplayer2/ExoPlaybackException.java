/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * a playback failure; here always a source failure (the host's MediaPlayer could not open or play it). */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;

    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
