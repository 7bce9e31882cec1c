/* Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg, not served by any registry; the real
 * one wraps a native ffmpeg build): runs an ffmpeg command line with FFmpegCommand, which does in
 * plain Java what it can (WAV audio: cut, gain, delay and mix, concatenation, resampling; other
 * files: the concat protocol's byte join and pass-through copies). runCommandRxJava works on an
 * io thread and reports on the main looper; runCommand runs in the calling thread. */
package io.microshow.rxffmpeg;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpeg";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private final Set<FFmpegCommand> running = ConcurrentHashMap.newKeySet();
    private volatile boolean debug;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            FFmpegCommand job = new FFmpegCommand(command, debug);
            running.add(job);
            emitter.setCancellable(job::cancel);
            try {
                job.run((progress, time) -> emitter.onNext(new RxFFmpegProgress(progress, time)));
                emitter.onComplete();
            } catch (Exception e) {
                log("failed: " + e);
                emitter.tryOnError(e);
            } finally {
                running.remove(job);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Runs the command in this thread; returns 0 when it finished, 1 otherwise. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        FFmpegCommand job = new FFmpegCommand(command, debug);
        running.add(job);
        try {
            job.run((progress, time) -> {
                if (listener != null) listener.onProgress(progress, time);
            });
            if (listener != null) listener.onFinish();
            return 0;
        } catch (CancellationException e) {
            if (listener != null) listener.onCancel();
            return 1;
        } catch (Exception e) {
            log("failed: " + e);
            if (listener != null) listener.onError(e.getMessage());
            return 1;
        } finally {
            running.remove(job);
        }
    }

    /** Stops every running command; their subscribers get onCancel. */
    public void exit() {
        for (FFmpegCommand job : running) {
            job.cancel();
        }
    }

    private void log(String msg) {
        if (debug) Log.d(TAG, msg);
    }
}
