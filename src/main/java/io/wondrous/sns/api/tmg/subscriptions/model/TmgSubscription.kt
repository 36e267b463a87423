/*
 * Models a subscription as a closed set of variants that Gson picks by the JSON "type" field.
 * Every variant carries a sku, nullable duration and expiry, and an optional badge under the same
 * JSON keys. Streamer also holds a streamerId. The factory from the companion must be registered
 * with the Gson instance before decoding into TmgSubscription, since the abstract sealed base
 * cannot be built directly.
 */
package io.wondrous.sns.api.tmg.subscriptions.model

import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory

sealed class TmgSubscription {

    abstract val subscriptionSku: String

    abstract val duration: Long?

    abstract val expiresAt: Long?

    abstract val badge: TmgSubsBadge?

    data class DailyDough(
        @SerializedName("subscriptionSku")
        override val subscriptionSku: String,
        @SerializedName("duration")
        override val duration: Long?,
        @SerializedName("expiresAt")
        override val expiresAt: Long?,
        @SerializedName("badge")
        override val badge: TmgSubsBadge?
    ) : TmgSubscription()

    data class Premium(
        @SerializedName("subscriptionSku")
        override val subscriptionSku: String,
        @SerializedName("duration")
        override val duration: Long?,
        @SerializedName("expiresAt")
        override val expiresAt: Long?,
        @SerializedName("badge")
        override val badge: TmgSubsBadge?
    ) : TmgSubscription()

    /**
     * Unlike the other variants, badge has a default, which applies to Kotlin constructor calls,
     * and streamerId is a mutable var read from the JSON key targetId.
     */
    data class Streamer(
        @SerializedName("subscriptionSku")
        override val subscriptionSku: String,
        @SerializedName("duration")
        override val duration: Long?,
        @SerializedName("expiresAt")
        override val expiresAt: Long?,
        @SerializedName("badge")
        override val badge: TmgSubsBadge? = null,
        @SerializedName("targetId")
        var streamerId: String
    ) : TmgSubscription()

    /**
     * Registered below as the factory's default subtype, to receive payloads whose type label
     * matches none of the registered ones.
     */
    data class Unknown(
        @SerializedName("subscriptionSku")
        override val subscriptionSku: String,
        @SerializedName("duration")
        override val duration: Long?,
        @SerializedName("expiresAt")
        override val expiresAt: Long?,
        @SerializedName("badge")
        override val badge: TmgSubsBadge?
    ) : TmgSubscription()

    companion object {
        @JvmStatic
        fun createTypeAdapterFactory(): TypeAdapterFactory {
            // "type" names the JSON field whose value selects the subtype, for example "premium"
            // maps to Premium.
            val factory = RuntimeTypeAdapterFactory.of(TmgSubscription::class.java, "type", true)
            factory.registerSubtype(Streamer::class.java, "streamer")
            factory.registerSubtype(Premium::class.java, "premium")
            factory.registerSubtype(DailyDough::class.java, "daily-dough")
            factory.registerDefaultSubtype(Unknown::class.java)
            return factory
        }
    }
}
