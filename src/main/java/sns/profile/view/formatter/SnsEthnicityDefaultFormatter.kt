/*
 * Converts an Ethnicity value into its localized label, picking one string resource per case and
 * resolving it with the given Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Ethnicity
import sns.profile.view.R

open class SnsEthnicityDefaultFormatter : SnsEthnicityFormatter {
    final override fun formatEthnicity(context: Context, ethnicity: Ethnicity): String {
        // This when over Ethnicity is exhaustive with no else branch. Each case maps to its own
        // resource, so a new enum value will not compile until it gets a line here.
        val ethnicityRes = when (ethnicity) {
            Ethnicity.ASIAN -> R.string.sns_profile_ethnicity_asian
            Ethnicity.BLACK -> R.string.sns_profile_ethnicity_black
            Ethnicity.LATINO -> R.string.sns_profile_ethnicity_latino
            Ethnicity.MIDDLE_EASTERN -> R.string.sns_profile_ethnicity_middle_eastern
            Ethnicity.MULTIRACIAL -> R.string.sns_profile_ethnicity_multiracial
            Ethnicity.NATIVE_AMERICAN -> R.string.sns_profile_ethnicity_native
            Ethnicity.OTHER -> R.string.sns_profile_ethnicity_other
            Ethnicity.PACIFIC_ISLANDER -> R.string.sns_profile_ethnicity_pacific_islander
            Ethnicity.SOUTH_ASIAN -> R.string.sns_profile_ethnicity_south_asian
            Ethnicity.WHITE -> R.string.sns_profile_ethnicity_white
            // NOT_SPECIFIED returns the shared prefer-not-to-say text.
            Ethnicity.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        }

        return context.getString(ethnicityRes)
    }
}
