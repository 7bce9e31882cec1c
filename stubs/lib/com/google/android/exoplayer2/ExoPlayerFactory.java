/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * makes the player. Track selection has nothing to choose from here (MediaPlayer picks the tracks). */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(context);
    }
}
