/*
 * Base for challenge realtime messages, fixing their application name to "challenges".
 */
package io.wondrous.sns.data.challenges.realtime

import io.wondrous.sns.data.realtime.RealtimeMessage

interface ChallengesRealtimeMessage : RealtimeMessage {
    override val application: String
        get() = "challenges"
}
