/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * estimates the network bandwidth for adaptive selection. */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
