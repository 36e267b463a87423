package io.wondrous.sns.data.realtime

//incompatibleAction is used in case is not possible to show event in client app
interface RealtimeMessage {

    val application: String

    fun getIncompatibleAction(): UnsupportedFeatureAction

    /**
     * By default the network is ignored and the plain incompatible action is returned.
     */
    fun getIncompatibleActionByNetwork(network: String): UnsupportedFeatureAction {
        return getIncompatibleAction()
    }

    fun getType(): MessageType
}
