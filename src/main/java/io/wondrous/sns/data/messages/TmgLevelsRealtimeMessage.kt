/*
 * Gives levels realtime messages the application value levels through a default getter.
 */
package io.wondrous.sns.data.messages

interface TmgLevelsRealtimeMessage : TmgGenericRealTimeMessage {

    override val application: String
        get() = Application

    companion object {
        private const val Application = "levels"
    }
}
