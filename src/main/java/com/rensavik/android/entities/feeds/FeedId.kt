/*
 * Identifies a feed as a sealed set of cases that can cross Android parcels. writeToParcel stores
 * only each case's payload and no type tag. Reading it back depends on the caller using the
 * matching subclass's CREATOR, and each CREATOR delegates to its own AutoCreator class, which
 * reads that same single field.
 */
package com.rensavik.android.entities.feeds

import android.os.Parcel
import android.os.Parcelable

sealed class FeedId : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each case writes what its FeedId…AutoCreator reads back; the objects write nothing.
        when (this) {
            is Dynamic -> parcel.writeString(path)
            is Member -> parcel.writeLong(timelineId)
            is Story -> parcel.writeLong(timelineId)
            is Place -> parcel.writeString(timelineId)
            is Event -> parcel.writeString(timelineId)
            // Their creators hand back the shared object without reading, so writing nothing keeps
            // both sides in step.
            Global, Notifications -> Unit
        }
    }

    /**
     * An object has one instance, and its creator returns that same instance, so identity checks
     * still hold after parceling.
     */
    object Global : FeedId() {
        @JvmField
        val CREATOR: Parcelable.Creator<Global> = FeedIdGlobalAutoCreator()
    }

    object Notifications : FeedId() {
        @JvmField
        val CREATOR: Parcelable.Creator<Notifications> = FeedIdNotificationsAutoCreator()
    }

    data class Dynamic(val path: String) : FeedId() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Dynamic> = FeedIdDynamicAutoCreator()
        }
    }

    /**
     * Member and Story both write one Long, and Place and Event both write one String, so only the
     * CREATOR chosen by the reader decides which case comes back.
     */
    data class Member(val timelineId: Long) : FeedId() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Member> = FeedIdMemberAutoCreator()
        }
    }

    data class Story(val timelineId: Long) : FeedId() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Story> = FeedIdStoryAutoCreator()
        }
    }

    data class Place(val timelineId: String) : FeedId() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Place> = FeedIdPlaceAutoCreator()
        }
    }

    data class Event(val timelineId: String) : FeedId() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Event> = FeedIdEventAutoCreator()
        }
    }

}
