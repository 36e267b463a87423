/*
 * Computes the oldest event's age in milliseconds against the scheduler's clock, or null for an
 * empty list.
 */
package io.wondrous.sns.data.events

import io.reactivex.Scheduler
import sns.data.db.events.JsonClientEvent
import java.util.concurrent.TimeUnit

private fun List<JsonClientEvent>.calculateOldestEventAge(scheduler: Scheduler): Long? {
    return minByOrNull { it.date }?.let {
        scheduler.now(TimeUnit.MILLISECONDS) - it.date.time
    }
}
