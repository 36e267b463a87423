package com.rensavik.android.models.local

import android.os.Parcel
import android.os.Parcelable

import com.rensavik.android.models.net.response.Activities

/**
 * Class to hold an [Activities.Activity] item that has been shared
 *
 * @property image Image URL of the original image to the activity
 * @property title Heading of the cell
 */
class ActivityShareData(
    id: String,
    val image: String,
    val title: String
) :
    ShareObject(id, null, momentShareable = true, directShareable = false),
    Parcelable {

    /**
     * Constructs [ActivityShareData] object from a parcel
     *
     * @param parcel Parcel to construct the object from
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    /**
     * Only id, image and title are written, in the order the parcel constructor reads them. The
     * activity property is not written, so it is null on an object rebuilt from a parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(image)
            writeString(title)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityShareData> = object : Parcelable.Creator<ActivityShareData> {
            override fun createFromParcel(parcel: Parcel): ActivityShareData {
                return ActivityShareData(parcel)
            }

            override fun newArray(size: Int): Array<ActivityShareData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Create [ActivityShareData] object from an [Activities.Activity] object
         *
         * @param activity The [Activities.Activity] item to instantiate from
         * @return An [ActivityShareData] object
         */
        fun create(activity: Activities.Activity) = ActivityShareData(
            activity.id,
            activity.photos?.firstOrNull()?.photo?.squareUrl ?: "",
            activity.bottomHeading ?: ""
        )
    }
}
