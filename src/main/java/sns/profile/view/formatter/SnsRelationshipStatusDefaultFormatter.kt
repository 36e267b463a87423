/*
 * Maps the four known relationship status strings to localized string resources and returns null
 * for any other value.
 */
package sns.profile.view.formatter

import android.content.Context
import sns.profile.view.R

class SnsRelationshipStatusDefaultFormatter: SnsRelationshipStatusFormatter {

    override fun formatRelationshipStatus(context: Context, value: String): String? {
        val resourceId = when (value) {
            "single" -> R.string.sns_profile_rs_single
            "taken" -> R.string.sns_profile_rs_taken
            "complicated" -> R.string.sns_profile_rs_complicated
            "married" -> R.string.sns_profile_rs_married
            else -> 0
        }
        // Zero marks an unmatched value, so "Single" or an empty string yields null without a
        // resource lookup.
        return if (resourceId == 0) null else context.getString(resourceId)
    }
}
