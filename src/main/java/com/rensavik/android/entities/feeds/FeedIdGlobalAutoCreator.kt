/*
 * Returns the shared FeedId.Global without reading the parcel, matching writeToParcel, which
 * writes nothing for it.
 */
package com.rensavik.android.entities.feeds

import android.os.Parcel
import android.os.Parcelable

class FeedIdGlobalAutoCreator : Parcelable.Creator<FeedId.Global> {
    override fun createFromParcel(parcel: Parcel): FeedId.Global? {
        return FeedId.Global
    }

    override fun newArray(size: Int): Array<FeedId.Global?> {
        return arrayOfNulls(size)
    }
}
