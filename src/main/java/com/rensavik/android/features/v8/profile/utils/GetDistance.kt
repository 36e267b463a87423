/*
 * Formats a distance given in kilometres as localized text in metres, kilometres, feet or miles,
 * followed by the localized "away" string; it must run inside a composition because it reads
 * string resources.
 */
package com.rensavik.android.features.v8.profile.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rensavik.android.R

@Composable
fun getDistance(distance: Float?, isMetric: Boolean): String {
    // Null yields an empty string with no "away" suffix.
    if (distance == null) return ""
    var distanceString = ""
    if (isMetric) {
        if (distance < 1f) {
            // Truncated to whole metres: 0.4237 km gives 423.
            val meters = (distance * 1000).toInt()
            distanceString = stringResource(id = R.string.distance_units_metric, meters)
        } else {
            // Kilometres are rounded: 2.6 gives 3.
            distanceString = stringResource(id = R.string.distance_units_metric_km, Math.round(distance))
        }
    } else {
        val miles = distance * .621371192
        if (miles < 1.0) {
            val feet = (miles * 5280).toInt()
            distanceString = stringResource(id = R.string.distance_units_imperial_ft, feet)
        } else {
            // Miles are truncated, not rounded: 2 km is 1.24 mi, shown as 1.
            distanceString = stringResource(id = R.string.distance_units_imperial_mi, miles.toInt())
        }
    }
    distanceString = "$distanceString ${stringResource(id = R.string.away)}"
    return distanceString
}
