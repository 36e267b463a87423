package io.wondrous.sns.util;

import androidx.lifecycle.MediatorLiveData;

import com.meetme.util.Objects;

/**
 * Simple {@link MediatorLiveData} that will only notify if a new value is different than
 * the current one.
 */
@Deprecated
public class ChangeValueGateLiveData<T> extends MediatorLiveData<T> {
    @Override
    public final void setValue(T value) {
        // An equal value, including null replacing null, is dropped and observers are not
        // notified.
        if (!Objects.equals(value, getValue())) {
            super.setValue(value);
        }
    }
}
