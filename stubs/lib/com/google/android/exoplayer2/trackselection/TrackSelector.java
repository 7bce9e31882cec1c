/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * chooses tracks for the player. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
