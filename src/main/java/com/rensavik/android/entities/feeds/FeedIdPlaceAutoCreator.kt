/*
 * Rebuilds FeedId.Place from the single string writeToParcel stores. A null read makes !! throw.
 * newArray returns an array of nulls.
 */
package com.rensavik.android.entities.feeds

import android.os.Parcel
import android.os.Parcelable

class FeedIdPlaceAutoCreator : Parcelable.Creator<FeedId.Place> {
    override fun createFromParcel(parcel: Parcel): FeedId.Place? {
        var timelineId: String
        timelineId = parcel.readString()!!
        return FeedId.Place(timelineId)
    }

    override fun newArray(size: Int): Array<FeedId.Place?> {
        return arrayOfNulls(size)
    }
}
