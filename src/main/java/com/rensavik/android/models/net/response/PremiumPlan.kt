package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The member's leveled premium plan as the session's account carries it: level 1 = lite,
 * 2 = plus, 3 = max; the store product it was bought as and when it runs out.
 */
class PremiumPlan(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("expires_at") val expiresAt: ZonedDateTime? = null,
    /** The store it was bought in ("google_play", "app_store", ...). */
    @SerializedName("store") val store: String? = null,
) {
    enum class PlanLevel(val level: Int) { Lite(1), Plus(2), Max(3) }

    /** The named level, null for a level outside 1..3. */
    val planLevel: PlanLevel?
        get() = PlanLevel.values().firstOrNull { it.level == level }

    /** Bought in the Apple store (so not managed through Google Play). */
    val isAppleStore: Boolean
        get() = store?.contains("apple", ignoreCase = true) == true ||
            store?.contains("app_store", ignoreCase = true) == true

    /** The expiry as a medium local date, empty when there is none. */
    val expiresAtFormatted: String
        get() = expiresAt?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)).orEmpty()
}
