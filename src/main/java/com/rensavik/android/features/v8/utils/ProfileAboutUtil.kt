/*
 * Builds localized profile "about" text: how long ago a member joined, plus height and weight in
 * metric or imperial units. Each function reads strings and plurals from the passed Resources, and
 * a null date or a zero measurement gives an empty string or null instead of text.
 */
package com.rensavik.android.features.v8.utils

import android.content.res.Resources
import com.rensavik.android.R
import com.rensavik.commons.utils.UnitsOfMeasure
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import kotlin.math.roundToInt

object ProfileAboutUtil {
    @JvmStatic
    fun getJoinedString(resources: Resources, createdAt: ZonedDateTime?): String {
        if (createdAt == null) return ""
        val nowUTC = ZonedDateTime.now(ZoneOffset.UTC)
        val createdAtUTC = createdAt.withZoneSameInstant(ZoneOffset.UTC)

        // Whole seconds between the two instants; the UTC conversion above leaves each instant
        // unchanged.
        val seconds = nowUTC.toInstant().epochSecond - createdAtUTC.toInstant().epochSecond
        // Float division then rounding: 36 hours is 1.5 days, which rounds to 2.
        val days = (seconds / 60 / 60 / 24.0f).roundToInt()
        // Counts come from integer division: 20 days gives 2 weeks, 200 days gives 6 months, 800
        // days gives 2 years.
        val joinedString = when {
            days == 0 -> resources.getString(R.string.profile_joined_today)
            days < 7 -> resources.getQuantityString(R.plurals.profile_joined_days, days, days)
            days < 30 -> resources.getQuantityString(R.plurals.profile_joined_weeks, days / 7, days / 7)
            days < 365 -> resources.getQuantityString(R.plurals.profile_joined_months, days / 30, days / 30)
            else -> resources.getQuantityString(R.plurals.profile_joined_years, days / 365, days / 365)
        }
        // The chosen phrase is inserted into the outer joined string.
        return resources.getString(R.string.joined_hornet, joinedString)
    }

    @JvmStatic
    fun heightDisplay(height: Int, resources: Resources, isMetric: Boolean): String? {
        // Zero is taken as no height given, so the caller gets null.
        if (height == 0) return null
        return if (isMetric) {
            resources.getString(R.string.distance_units_metric_cm, height)
        } else {
            // The feet and inches are passed to the format as strings.
            val heightFt = UnitsOfMeasure.cmToFt(height)
            resources.getString(R.string.distance_units_imperial_short, heightFt.feet.toString(), heightFt.inches.toString())
        }
    }

    @JvmStatic
    fun weightDisplay(weightGrams: Int, resources: Resources, isMetric: Boolean): String? {
        if (weightGrams == 0) return null
        return if (isMetric) {
            // Integer division truncates to whole kilograms: 72,800 g gives 72.
            resources.getString(R.string.weight_units_metric, (weightGrams / 1000))
        } else {
            resources.getString(R.string.weight_units_imperial, UnitsOfMeasure.gramsToPounds(weightGrams))
        }
    }
}
