/*
 * Computes how much of an entitlement's lifetime has passed, as a fraction clamped between 0 and
 * 1. A grid boost that lacks receivedAt first gets one from ProfileBoostSharePrefs, and any time
 * still missing falls back to now.
 */
package com.rensavik.android.features.entitlement

import com.rensavik.android.features.profile.boost.ProfileBoostSharePrefs
import com.rensavik.android.models.net.product.currency.Entitlement
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

class EntitlementHelper(val isCompactFormat: Boolean = false) {

    fun getBoostTimePercentage(entitlement: Entitlement?): Float {
        if (entitlement?.receivedAt == null) {
            if (entitlement?.isGridBoost() == true) {
                val prefs = ProfileBoostSharePrefs()
                val receivedAt = try {
                    val expiredAt = prefs.expiredAt
                    ZonedDateTime.parse(expiredAt, DateTimeFormatter.ISO_ZONED_DATE_TIME)
                } catch (e: Throwable) {
                    null
                }
                // Writes into the entitlement itself, so later calls skip this lookup; a parse
                // failure stores null.
                entitlement?.let { it.receivedAt = receivedAt }
            }
        }
        val receivedAt: ZonedDateTime = entitlement?.receivedAt ?: ZonedDateTime.now()
        val expiresAt: ZonedDateTime = entitlement?.expiresAt ?: ZonedDateTime.now()
        val timeboost = receivedAt.until(expiresAt, ChronoUnit.SECONDS).toFloat()
        val remaining = ZonedDateTime.now().until(expiresAt, ChronoUnit.SECONDS).toFloat()
        entitlement?.expiresAt?.let { getTimerDisplay(it, isCompactFormat) }
        // Example: received 10:00, expires 11:00 and now 10:15 give 3600 and 2700 seconds, so 1 -
        // 0.75 = 0.25. After expiry, remaining turns negative and the result clamps to 1.
        val per = if (timeboost == 0F) 0F else (1 - (remaining / timeboost))
        return when {
            per > 1 -> 1F
            per < 0 -> 0F
            else -> per
        }
    }
}
