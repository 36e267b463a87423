/*
 * Rebuilds FeedId.Event from the single string writeToParcel stores. A null read makes !! throw.
 * newArray returns an array of nulls.
 */
package com.rensavik.android.entities.feeds

import android.os.Parcel
import android.os.Parcelable

class FeedIdEventAutoCreator : Parcelable.Creator<FeedId.Event> {
    override fun createFromParcel(parcel: Parcel): FeedId.Event? {
        var timelineId: String
        timelineId = parcel.readString()!!
        return FeedId.Event(timelineId)
    }

    override fun newArray(size: Int): Array<FeedId.Event?> {
        return arrayOfNulls(size)
    }
}
