/*
 * Notification message carrying premium status, nested as data and then premium. Each level and
 * each field is nullable, so a missing key leaves null.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class PremiumNotification(
        @SerializedName("type") @JvmField val type: String?,
        @SerializedName("data") @JvmField val data: Data?,
        @SerializedName("pubsub_uuid") @JvmField val pubsubUUID: String?) : PubNubNotification {


    class Data(@SerializedName("premium") @JvmField val premiun: Premium?) {

        class Premium(
                @SerializedName("active") @JvmField val isActive: Boolean?,
                @SerializedName("subscription") @JvmField val isSubscription: Boolean?,
                @SerializedName("valid_until") @JvmField val validUntil: String?
        )
    }
}
