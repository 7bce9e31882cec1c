/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * a piece of media the player can prepare. */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
