/*
 * Formats a height stored in millimeters as either feet and inches or centimeters. The unit system
 * is the one UnitLocale reports for the device's default Locale, read on every call.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.profile.view.utils.UnitLocale
import io.wondrous.sns.util.HeightUnit
import java.util.Locale
import kotlin.math.roundToInt
import sns.profile.view.R

open class SnsHeightDefaultFormatter: SnsHeightFormatter {
    final override fun formatHeight(context: Context, height: Int): String? {
        return when (UnitLocale.getFrom(Locale.getDefault())) {
            UnitLocale.Imperial -> {
                val totalInches = HeightUnit.MILLIMETERS.toInches(height).roundToInt()
                // Rounding happens before the split. For a total of 71 inches, integer division
                // gives 5 feet and the remainder gives 11 inches, so the inches part always stays
                // within 0 to 11.
                val feet = totalInches / 12
                val inches = totalInches % 12
                context.getString(R.string.sns_profile_height_imperial_display, feet, inches)
            }
            UnitLocale.Metric -> {
                val centimeters = HeightUnit.MILLIMETERS.toCentimeters(height)
                context.getString(R.string.sns_profile_height_metric_display, centimeters)
            }
        }
    }
}
