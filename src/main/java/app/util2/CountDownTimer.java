/*
 * Abstract countdown driven by messages on a main-looper Handler, so onTick and onFinish run on
 * the main thread. start fixes the stop time from elapsedRealtime, and each message recomputes the
 * time left from it. cancel sets a flag and drops pending ticks; synchronized blocks keep the flag
 * and stop time consistent with the handler.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {

    public static final int MSG_TICK = 1;
    public final long millisInFuture;
    public final long countDownInterval;
    public long stopTimeMillis;
    public boolean cancelled = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    public final synchronized CountDownTimer start() {
        cancelled = false;
        // A negative duration finishes at once, inside start; zero still goes through the handler
        // and finishes on the first message.
        if (millisInFuture < 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (cancelled) {
                    return;
                }
                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // With less than one interval left, the last wait runs to the stop time with
                    // no further onTick.
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // skip whole intervals when onTick took longer than one interval
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += countDownInterval;

                    // Example: interval 1000 and an onTick that takes 2500 ms give delay -1500,
                    // then -500, then 500.
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
