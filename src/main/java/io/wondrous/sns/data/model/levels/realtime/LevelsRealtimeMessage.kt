/*
 * Gives every implementing realtime message the "levels" application name through a default
 * getter.
 */
package io.wondrous.sns.data.model.levels.realtime

import io.wondrous.sns.data.realtime.RealtimeMessage

interface LevelsRealtimeMessage : RealtimeMessage {
    override val application get() = "levels"
}
