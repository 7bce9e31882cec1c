/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * the container parsers to use; the host's MediaPlayer parses the containers here. */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
