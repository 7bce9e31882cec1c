/* Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg, not served by any registry): one
 * progress report of a running command - percent done and the output time reached, in microseconds. */
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
