/*
 * Shows a countdown in this text view. startTimer subscribes to a one-second interval on a new
 * thread, observed on the main thread, and each tick lowers the remaining seconds, renders them as
 * mm:ss with an optional hours prefix, and passes the remaining count to the listener. All
 * subscriptions share one CompositeDisposable, which is cleared when the count reaches zero, when
 * stopTimer is called, or when the view is detached from its window. Calling startTimer again
 * without stopping adds a second subscription, so two counters would then update the same text.
 */
package com.valnevex.platform.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimerTextView extends AppCompatTextView {

    String TAG = getClass().getSimpleName();

    /**
     * 当前所展示的时间格式
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("mm:ss");

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private OnTimeUpListener mTimeUpListener;

    public TimerTextView(Context context) {
        this(context, null);
    }

    public TimerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Formatting in UTC stops the local offset from shifting the value, so 90000 ms always
        // renders as 01:30, even in zones with non-whole-hour offsets.
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * 开启定时器
     */
    public void startTimer(long totalSeconds){
        // The zero initial delay fires the first tick at once, so startTimer(60) shows 00:59
        // immediately rather than 01:00.
        Disposable disposable
                = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SpendTimeConsumer(totalSeconds));
        mCompositeDisposable.add(disposable);
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        // clear disposes every running subscription but leaves the container usable, so startTimer
        // can be called again afterwards.
        mCompositeDisposable.clear();
    }

    /**
     * 设置mTimeUpListener
     */
    public void setTimeUpListener(OnTimeUpListener timeUpListener) {
        this.mTimeUpListener = timeUpListener;
    }

    /**
     * 从屏幕中移除
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing here stops ticks from calling setText and the listener after the view has left
        // the screen.
        mCompositeDisposable.clear();
    }

    /**
     * 内部类，消费者，作用为每秒回调，来更新自身的文本，以及回调接口{@link OnTimeUpListener}
     */
    private class SpendTimeConsumer implements Consumer<Long> {
        private long remaining;

        public SpendTimeConsumer(long remaining) {
            this.remaining = remaining;
            Log.d(TAG, "initTime: --->" + remaining);
        }

        @Override
        public void accept(Long aLong) throws Exception {
            // The decrement runs before display, so the text and the listener both receive the
            // value after this second has passed.
            remaining--;

            // Example: remaining 3725 gives hours 1 and leftSeconds 125, which formats as 02:05
            // for a final text of 01:02:05.
            long leftSeconds = remaining % 3600;
            int hours = (int) (remaining / 3600);

            String time = mDateFormat.format(leftSeconds * 1000);

            // Hours are omitted when zero and padded to two digits below ten; the colon belongs to
            // the non-empty branch only.
            String temp = hours == 0 ? "" : (hours < 10 ? "0" + hours : hours + "") + ":";

            setText(temp + time);

            if (mTimeUpListener != null) {
                mTimeUpListener.onTimeUp(remaining);
            }

            // Stops after 00:00 has been shown; the <= check also ends a countdown started at zero
            // or below after its first tick.
            if (remaining <= 0) {
                mCompositeDisposable.clear();
            }
        }
    }

    public interface OnTimeUpListener {
        void onTimeUp(long remaining);
    }
}
