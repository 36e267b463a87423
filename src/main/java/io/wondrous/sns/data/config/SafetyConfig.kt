/*
 * Safety pledge settings: initial and recurring pledge intervals in milliseconds, plus two display
 * switches.
 */
package io.wondrous.sns.data.config

interface SafetyConfig {
    val initialPledgeMillis: Long

    val initialPledgeMillisBackgroundCheck: Long

    val recurringPledgeMillis: Long

    val pledgeEnabled: Boolean

    val showPledgeBackgroundCheckText: Boolean
}
