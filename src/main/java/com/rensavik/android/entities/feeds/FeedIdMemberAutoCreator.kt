/*
 * Rebuilds FeedId.Member from the single long writeToParcel stores. The read position must sit on
 * that value, since nothing checks its type.
 */
package com.rensavik.android.entities.feeds

import android.os.Parcel
import android.os.Parcelable

class FeedIdMemberAutoCreator : Parcelable.Creator<FeedId.Member> {
    override fun createFromParcel(parcel: Parcel): FeedId.Member? {
        var timelineId: Long
        timelineId = parcel.readLong()
        return FeedId.Member(timelineId)
    }

    override fun newArray(size: Int): Array<FeedId.Member?> {
        return arrayOfNulls(size)
    }
}
