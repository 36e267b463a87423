/*
 * Models a realtime video-feature message whose incompatible action defaults to IGNORE but can be
 * overridden per network.
 */
package io.wondrous.sns.data.model.videofeatures

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class VideoFeatureMessage(
    override val application: String,
    override val type: MessageType,
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,
    val incompatibleActionsByNetwork: Map<String, UnsupportedFeatureAction>
) : RealtimeMessage {

    /**
     * Looks up the exact network key; an unmapped network falls through to RealtimeMessage's
     * default implementation.
     */
    override fun getIncompatibleActionByNetwork(network: String): UnsupportedFeatureAction = incompatibleActionsByNetwork.getOrElse(network) {
        super.getIncompatibleActionByNetwork(network)
    }
}
