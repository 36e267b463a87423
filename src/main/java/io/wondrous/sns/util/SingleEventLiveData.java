/*
 * MediatorLiveData that hands each set value out at most once. setValue raises a shared pending
 * flag, and each observer wrapper clears it atomically before forwarding. Only the first observer
 * to run receives the value; later observers and re-subscriptions that replay the stored value get
 * nothing.
 */
package io.wondrous.sns.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper around {@link MediatorLiveData} that limits the value to firing once.
 */
@Deprecated
public class SingleEventLiveData<T> extends MediatorLiveData<T> {

    public final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        hasActiveObservers();

        super.observe(owner, t -> {
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public final void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }
}
