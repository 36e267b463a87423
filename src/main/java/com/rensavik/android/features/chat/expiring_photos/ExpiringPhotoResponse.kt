/*
 * Describes the expiring-photo response for Gson, which maps the expiring_photo_share object onto
 * data. The payload holds an id, a duration, an optional image as a base64 string read from the
 * key data, and an optional url.
 */
package com.rensavik.android.features.chat.expiring_photos

import com.google.gson.annotations.SerializedName
import com.rensavik.commons.base.AutoParcelable

class ExpiringPhotoResponse(
    @SerializedName("expiring_photo_share")
    val data: PayLoad,
) : AutoParcelable() {
    class PayLoad(
        val id: Long,
        val duration: Long,
        @SerializedName("data")
        val bas64EncodedBinaryImageData: String?,
        val url: String?,
    ) : AutoParcelable() {
        /**
         * Prints the length of the encoded image instead of its contents, for example "42: 1024",
         * or "42: null" when there is no image.
         */
        override fun toString() = "$id: ${bas64EncodedBinaryImageData?.length}"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayLoad) return false

            if (id != other.id) return false
            if (duration != other.duration) return false
            if (bas64EncodedBinaryImageData != other.bas64EncodedBinaryImageData) return false
            if (url != other.url) return false

            return true
        }

        /**
         * Combines the same four fields that equals compares, using the multiplier 31 and 0 for
         * null strings, so payloads that are equal also hash equally.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + duration.hashCode()
            result = 31 * result + (bas64EncodedBinaryImageData?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            return result
        }
    }
}
