/*
 * Maps an Orientation value to its label by selecting a string resource in a when expression and
 * resolving it with Context.getString.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Orientation
import sns.profile.view.R

/**
 * The override is final, so extending this open class cannot alter how orientations are labelled.
 */
open class SnsOrientationDefaultFormatter : SnsOrientationFormatter {

    final override fun formatOrientation(context: Context, orientation: Orientation): String {
        // Every Orientation branch is listed without an else, so a new value must be given a
        // resource here before the code compiles.
        return context.getString(when (orientation) {
            Orientation.STRAIGHT -> R.string.sns_profile_orientation_straight
            Orientation.GAY -> R.string.sns_profile_orientation_gay
            Orientation.BISEXUAL -> R.string.sns_profile_orientation_bisexual
            Orientation.LESBIAN -> R.string.sns_profile_orientation_lesbian
            Orientation.ASEXUAL -> R.string.sns_profile_orientation_asexual
            Orientation.DEMISEXUAL -> R.string.sns_profile_orientation_demisexual
            Orientation.PANSEXUAL -> R.string.sns_profile_orientation_pansexual
            Orientation.QUEER -> R.string.sns_profile_orientation_queer
            Orientation.QUESTIONING -> R.string.sns_profile_orientation_questioning
            // NOT_SPECIFIED shows the same prefer-not-to-say text used by the looking-for,
            // religion and smoker formatters.
            Orientation.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        })
    }
}
