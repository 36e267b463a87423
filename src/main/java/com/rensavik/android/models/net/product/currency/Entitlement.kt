package com.rensavik.android.models.net.product.currency

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.rensavik.android.R
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.utils.HoneyUtil
import com.rensavik.android.utils.TimeFormattingUtil
import com.rensavik.commons.models.discover.TravelModeData

import org.threeten.bp.ZonedDateTime

class Entitlement(
    val id: Long,
    val feature: String,
    @SerializedName("expires_at") val expiresAt: ZonedDateTime = ZonedDateTime.now(),
    /** Boosts left to use, for boost entitlements. */
    @SerializedName("boosts") val boosts: Int = 0,
    /** How many uses the entitlement allows, where it counts uses. */
    @SerializedName("limit_count") val limitCount: Int? = null,
    /** How many of those uses are spent. */
    @SerializedName("current_count") val currentCount: Int? = null,
    /** Feature-specific extras: the video-call balance, the identity-verification state. */
    @SerializedName("metadata") val metadata: Metadata? = null,
    /** The store product the entitlement was bought as, when it was bought. */
    @SerializedName("product_id") val productId: String? = null,
) {

    /**
     * When the app got the entitlement (not part of the JSON): the kernel stamps it on receipt,
     * the boost ring reads it to draw the elapsed part.
     */
    @Transient
    var receivedAt: ZonedDateTime? = null

    /** Its expiry lies ahead. */
    val isNotExpired: Boolean
        get() = diffExpiresAt.isAfter(ZonedDateTime.now())

    // What the entitlement unlocks, by its feature name.
    val isDeleteMessage: Boolean get() = feature == deleteMessage
    val isRemoveAdFeature: Boolean get() = feature == removeAds
    val isSeeWhoCheckedYouOut: Boolean get() = feature == viewedMe
    val isReadReceipts: Boolean get() = feature == readReceipts
    val isNewGuys: Boolean get() = feature == newGuys
    val isFilter: Boolean get() = feature == filters
    val isExploreProfiles: Boolean get() = feature == exploreProfile
    val isVideoCallEnabled: Boolean get() = feature == directVideoCalls
    val isUnlimitedPhotos: Boolean get() = feature == unlimitedPhotos
    fun isGridBoost(): Boolean = feature == gridBoost


    /**
     * callBalance is the seconds of direct video call left; state is the identity-verification
     * state ("unverified", "pending", "verified", "removed").
     */
    class Metadata(
        @SerializedName("call_balance") val callBalance: Long? = null,
        @SerializedName("state") val state: String? = null,
        /** For boost entitlements: the boosts still to use. */
        @SerializedName("available_boosts") val availableBoosts: Int? = null,
        /** For the travel-mode entitlement: where and when the member travels. */
        @SerializedName("travel") val travel: TravelModeData? = null,
    )

    /** Uses left: the limit less the uses spent where uses are counted, else the boosts left. */
    val availableResource: Int
        get() = limitCount?.let { (it - (currentCount ?: 0)).coerceAtLeast(0) } ?: boosts

    /** For the identity-verification entitlement: the member's identity is verified. */
    @get:JvmName("identityVerified")
    val isIdentityVerified: Boolean
        get() = metadata?.state == "verified"

    fun isIdentityVerified(): Boolean = isIdentityVerified

    /**
     * Gson can leave expiresAt null despite its type when the JSON omits it. In that case this
     * falls back to two hours from now.
     */
    val diffExpiresAt: ZonedDateTime
        get() {
            return if (expiresAt != null) expiresAt else ZonedDateTime.now().plusMinutes(120)
        }

    companion object {

        fun getDescriptionForEntitlement() {
        }

        /** Feature names of the entitlements the app checks for. */
        const val newGuys = "new_guys"
        const val viewedMe = "viewed_me"
        const val unlockGrid = "unlock_grid"
        const val unlockNearby = "unlock_nearby"
        const val unlockExplore = "unlock_explore"
        const val exploreProfile = "explore_profile"
        const val removeAds = "remove_ads"
        const val travelMode = "travel_mode"
        const val directVideoCalls = "direct_video_calls"
        const val identityVerification = "identity_verification"
        const val shareExpiringPhoto = "share_expiring_photo"
        const val boostVideo = "video_boost"
        const val buzzMessage = "buzz_message"
        const val deleteMessage = "delete_message"
        const val readReceipts = "read_receipts"
        const val filters = "filters"
        const val unlimitedPhotos = "unlimited_photos"
        const val gridBoost = "grid_boost"

    }

    /**
     * product must be non-null. The string is first built with the emoji placeholder, and the
     * placeholder is then followed by a space and the price. A price of 50 yields the emoji
     * followed by " 50", and the duration comes from expiryTime.
     */
    fun getExpiredDescriptionTextForEntitlement(context: Context, product: HoneyShopProduct?): String {
        return when (feature) {
            HoneyPaywall.UNLOCK_GRID -> {
                val timeFormatString = TimeFormattingUtil.secondsToLocalisedDuration(context, product!!.expiryTime)
                val emojiFormatString = context.getString(R.string.entitlement_grid_refresh, timeFormatString, HoneyUtil.HONEY_EMOJI_TEXT)
                emojiFormatString.replace(HoneyUtil.HONEY_EMOJI_TEXT, HoneyUtil.HONEY_EMOJI_TEXT + " " + product.price)
            }
            else -> {
                val timeFormatString = TimeFormattingUtil.secondsToLocalisedDuration(context, product!!.expiryTime)
                val emojiFormatString = context.getString(R.string.entitlement_grid_refresh, timeFormatString, HoneyUtil.HONEY_EMOJI_TEXT)
                emojiFormatString.replace(HoneyUtil.HONEY_EMOJI_TEXT, HoneyUtil.HONEY_EMOJI_TEXT + " " + product.price)
            }
        }
    }

}
