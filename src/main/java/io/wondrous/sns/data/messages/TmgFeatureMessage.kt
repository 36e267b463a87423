/*
 * Describes a realtime feature message whose handling when unsupported can differ by network.
 * Entries in the per-network map override the inherited lookup.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgFeatureMessage(
    @SerializedName("application") override val application: String,
    @SerializedName("type") override val type: MessageType,
    @SerializedName("incompatibleAction") override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,
    @SerializedName("incompatibleActionByNetwork") val incompatibleActionByNetwork: Map<String, UnsupportedFeatureAction> = emptyMap()
) : TmgGenericRealTimeMessage {

    override fun getIncompatibleActionByNetwork(network: String): UnsupportedFeatureAction {
        // The network's map entry wins. A missing key, including any key when the map is empty,
        // falls back to the inherited result.
        return incompatibleActionByNetwork[network] ?: super.getIncompatibleActionByNetwork(network)
    }
}
