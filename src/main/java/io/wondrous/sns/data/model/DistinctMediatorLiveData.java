package io.wondrous.sns.data.model;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;

import com.meetme.util.Objects;

/**
 * A {@code MediatorLiveData}, except that duplicate values are dropped. This differ's from Android's built-in
 * {@link MediatorLiveData} which will blindly emit all values set by its only source(s).
 *
 * @param <T> value type
 */
public class DistinctMediatorLiveData<T> extends MediatorLiveData<T> {

    @Nullable private T mLastValue = null;
    private boolean mFirstValue = true;

    @Override
    public void setValue(T value) {
        // The first value always goes through, even if it is null. mLastValue also starts as null,
        // so without this flag an initial null would be dropped.
        if (mFirstValue) {
            mFirstValue = false;
        }
        else if (value == mLastValue || Objects.equals(value, mLastValue)) {
            return;
        }
        // Only values that reached super are recorded, so a duplicate can never replace the
        // comparison baseline.
        mLastValue = value;
        super.setValue(value);
    }
}
