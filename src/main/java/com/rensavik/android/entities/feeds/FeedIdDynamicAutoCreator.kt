/*
 * Rebuilds FeedId.Dynamic from the one string writeToParcel stores. A null string makes !! throw.
 * newArray returns an array of nulls.
 */
package com.rensavik.android.entities.feeds

import android.os.Parcel
import android.os.Parcelable

class FeedIdDynamicAutoCreator : Parcelable.Creator<FeedId.Dynamic> {
    override fun createFromParcel(parcel: Parcel): FeedId.Dynamic? {
        var path: String
        path = parcel.readString()!!
        return FeedId.Dynamic(path)
    }

    override fun newArray(size: Int): Array<FeedId.Dynamic?> {
        return arrayOfNulls(size)
    }
}
