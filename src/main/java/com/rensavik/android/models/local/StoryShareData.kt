package com.rensavik.android.models.local

import android.os.Parcel
import android.os.Parcelable

import com.rensavik.android.models.net.response.Story

/**
 * Class to hold a [Story] item that has been shared
 *
 * @property url Link to the source of the shared item
 * @property image Image URL of the original image to the news cell
 * @property title Heading of the cell
 */
class StoryShareData(
    id: String,
    val image: String,
    val title: String,
    url: String,
    val isExternal: Boolean
) :
    ShareObject(id, url, momentShareable = true, directShareable = true),
    Parcelable {

    /**
     * Constructs [StoryShareData] object from a parcel
     *
     * @param parcel Parcel to construct the object from
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(null) as Boolean
    )

    /**
     * Write order must match the parcel constructor's read order: id, image, title, url,
     * isExternal. The url comes from a non-null constructor argument, so the reader's non-null
     * assertion holds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(image)
            writeString(title)
            writeString(url)
            // writeValue tags the Boolean with its type. A Boolean needs no class loader, so the
            // constructor's readValue(null) and cast read it back.
            writeValue(isExternal)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryShareData> = object : Parcelable.Creator<StoryShareData> {
            override fun createFromParcel(parcel: Parcel): StoryShareData {
                return StoryShareData(parcel)
            }

            override fun newArray(size: Int): Array<StoryShareData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Create [StoryShareData] object from a [Story] object
         *
         * @param story The [Story] item to instantiate from
         * @return A [StoryShareData] object
         */
        fun create(story: Story) =
            StoryShareData(story.id.toString(), story.headerImageUrl, story.title, story.url, story.external)
    }
}
