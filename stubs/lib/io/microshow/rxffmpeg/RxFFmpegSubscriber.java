/* Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg, not served by any registry): the
 * RxJava 2 subscriber of a command's progress stream. Completion is onFinish, a command stopped by
 * RxFFmpegInvoke.exit() is onCancel, any other failure is onError with its message. dispose() stops
 * listening and cancels the command. */
package io.microshow.rxffmpeg;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

public abstract class RxFFmpegSubscriber implements FlowableSubscriber<RxFFmpegProgress>, Disposable {
    private final AtomicReference<Subscription> upstream = new AtomicReference<>();
    private volatile boolean disposed;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onSubscribe(Subscription s) {
        if (disposed || !upstream.compareAndSet(null, s)) {
            s.cancel();
            return;
        }
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxFFmpegProgress p) {
        if (!disposed) onProgress(p.progress, p.progressTime);
    }

    @Override
    public void onError(Throwable t) {
        if (disposed) return;
        if (t instanceof CancellationException) {
            onCancel();
        } else {
            onError(t.getMessage() != null ? t.getMessage() : t.toString());
        }
    }

    @Override
    public void onComplete() {
        if (!disposed) onFinish();
    }

    @Override
    public void dispose() {
        disposed = true;
        Subscription s = upstream.getAndSet(null);
        if (s != null) s.cancel();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
