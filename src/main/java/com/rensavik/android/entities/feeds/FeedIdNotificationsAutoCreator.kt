/*
 * Returns the shared FeedId.Notifications without reading, because writeToParcel stores nothing
 * for it. newArray gives an array of nulls.
 */
package com.rensavik.android.entities.feeds

import android.os.Parcel
import android.os.Parcelable

class FeedIdNotificationsAutoCreator : Parcelable.Creator<FeedId.Notifications> {
    override fun createFromParcel(parcel: Parcel): FeedId.Notifications? {
        return FeedId.Notifications
    }

    override fun newArray(size: Int): Array<FeedId.Notifications?> {
        return arrayOfNulls(size)
    }
}
