/*
 * Toggle and repeat interval, in milliseconds, for battle queue reminders.
 */
package io.wondrous.sns.data.config

data class BattlesQueueReminderConfig(
    val enabled: Boolean,
    val intervalMillis: Long
)
