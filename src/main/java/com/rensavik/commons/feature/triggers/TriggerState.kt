package com.rensavik.commons.feature.triggers

import com.rensavik.commons.base.data.StableModel
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be omitted when decoding and start at 0. id and countdown must be
 * present.
 */
@Serializable
public data class TriggerState(
    override val id: String,

    val countdown: Int,
    val dailyCountdown: Int = 0,

    val lastDecreasedAt: Long = 0,
    val lastTriggeredAt: Long = 0,
    /** When the trigger last fired under its daily limit (epoch millis). */
    val lastDailyTriggeredAt: Long = 0,
    val firstDailyTriggerAt: Long = 0
) : StableModel<String>
