/*
 * CountDownTimer subclass that stores the last remaining time and a lifecycle state as the
 * platform calls onTick and onFinish; toString reports both.
 */
package io.wondrous.sns.util;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

// CountDownTimer that exposes its state and remaining time
public class CountdownTimerExposed extends CountDownTimer {
    public enum CountdownTimerExposedState { IDLE, RUNNING, FINISHED }

    public long timeRemaining;
    public CountdownTimerExposedState state = CountdownTimerExposedState.IDLE;

    protected CountdownTimerExposed() {
        // With zero duration, start() goes straight to onFinish, so the state moves from IDLE to
        // FINISHED with no ticks.
        super(0,0);
    }

    public interface CountdownTimerListener {
    }

    @Override
    public final void onFinish() {
        timeRemaining = 0;
        state = CountdownTimerExposedState.FINISHED;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        state = CountdownTimerExposedState.RUNNING;
        timeRemaining = millisUntilFinished;
    }

    @NonNull
    @Override
    public final String toString() {
        return state.toString() + " duration="+ 0 + " remaining="+ timeRemaining;
    }
}
