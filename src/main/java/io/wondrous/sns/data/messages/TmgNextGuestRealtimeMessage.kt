/*
 * Shared base for every next-guest realtime message: it fixes the application name and holds the
 * incompatible action and game id. Deserialization writes these two into internal fields, and
 * public read-only properties expose them.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

abstract class TmgNextGuestRealtimeMessage: TmgGenericRealTimeMessage {

    override val application: String
        get() = "nextGuest"

    /**
     * Set to IGNORE when built through the constructor; being an internal var lets deserialization
     * write it while other modules only read it.
     */
    @SerializedName("incompatibleAction")
    internal var internalIncompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE

    override val incompatibleAction: UnsupportedFeatureAction
        get() = internalIncompatibleAction

    /**
     * Starts empty when built through the constructor.
     */
    @SerializedName("gameId")
    internal var internalGameId: String = ""

    val gameId: String
        get() = internalGameId

}
