/*
 * Base for battle realtime messages, giving the generic message fields Gson keys and defaults:
 * application "battles", type UNKNOWN, and IGNORE as the incompatible action.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

open class TmgBattleRealtimeMessage : TmgGenericRealTimeMessage {
    @SerializedName("application")
    override var application: String = "battles"

    @SerializedName("type")
    override var type = MessageType.UNKNOWN

    @SerializedName("incompatibleAction")
    override var incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
