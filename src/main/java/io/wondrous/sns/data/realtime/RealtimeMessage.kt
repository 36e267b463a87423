package io.wondrous.sns.data.realtime

//incompatibleAction is used in case is not possible to show event in client app
interface RealtimeMessage {

    val application: String

    val incompatibleAction: UnsupportedFeatureAction

    /**
     * By default the network is ignored and the plain incompatible action is returned.
     */
    fun getIncompatibleActionByNetwork(network: String): UnsupportedFeatureAction {
        return incompatibleAction
    }

    val type: MessageType
}
