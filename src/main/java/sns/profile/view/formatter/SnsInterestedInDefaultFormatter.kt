/*
 * Maps each InterestedIn value to display text by choosing a string resource and reading it
 * through the given Context, with no state kept between calls.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.InterestedIn
import sns.profile.view.R

class SnsInterestedInDefaultFormatter: SnsInterestedInFormatter {

    override fun formatInterestedIn(context: Context, interestedIn: InterestedIn): String {
        val resId = when (interestedIn) {
            InterestedIn.MEN -> R.string.sns_profile_interested_in_men
            InterestedIn.WOMEN -> R.string.sns_profile_interested_in_women
            InterestedIn.BOTH -> R.string.sns_profile_interested_in_both
            // Reuses the edit screen's prefer-not-to-say string rather than an interested-in
            // resource.
            InterestedIn.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        }
        return context.getString(resId)
    }
}
