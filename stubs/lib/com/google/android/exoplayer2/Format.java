/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * the description of a side-loaded sample stream (here: a subtitle file's MIME type and language). */
package com.google.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int selectionFlags;
    public final String language;

    private Format(String id, String sampleMimeType, String codecs, int bitrate, int selectionFlags, String language) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.selectionFlags = selectionFlags;
        this.language = language;
    }

    /** The last argument (DRM data) is not used by this stand-in. */
    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
                                                int selectionFlags, String language, Object drmInitData) {
        return new Format(id, sampleMimeType, codecs, bitrate, selectionFlags, language);
    }
}
