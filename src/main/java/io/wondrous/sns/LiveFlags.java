/*
 * Holds one feed-refresh boolean in a DistinctMediatorLiveData that the instance initializer sets
 * to false; the getter reads a null value as false.
 */
package io.wondrous.sns;

import io.wondrous.sns.data.model.DistinctMediatorLiveData;

public class LiveFlags {

    public final boolean isNeedsRefreshFeed() {
        return Boolean.TRUE.equals(mNeedsRefreshFeed.getValue());
    }

    public final void setNeedsRefreshFeed(boolean needsRefreshFeed) {
        mNeedsRefreshFeed.setValue(needsRefreshFeed);
    }

    public final DistinctMediatorLiveData<Boolean> mNeedsRefreshFeed = new DistinctMediatorLiveData<>();
    {
        mNeedsRefreshFeed.setValue(Boolean.FALSE);
    }
}
