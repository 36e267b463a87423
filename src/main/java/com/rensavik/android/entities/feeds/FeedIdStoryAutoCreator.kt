/*
 * Rebuilds FeedId.Story from the single long writeToParcel stores. The read position must sit on
 * that value, since nothing checks its type.
 */
package com.rensavik.android.entities.feeds

import android.os.Parcel
import android.os.Parcelable

class FeedIdStoryAutoCreator : Parcelable.Creator<FeedId.Story> {
    override fun createFromParcel(parcel: Parcel): FeedId.Story? {
        var timelineId: Long
        timelineId = parcel.readLong()
        return FeedId.Story(timelineId)
    }

    override fun newArray(size: Int): Array<FeedId.Story?> {
        return arrayOfNulls(size)
    }
}
