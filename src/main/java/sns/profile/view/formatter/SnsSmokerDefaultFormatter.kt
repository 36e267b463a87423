/*
 * Gives the label for a Smoker value by resolving one of four string resources from the Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Smoker
import sns.profile.view.R

class SnsSmokerDefaultFormatter : SnsSmokerFormatter {

    override fun formatSmoker(context: Context, smoker: Smoker): String {
        // NOT_SPECIFIED uses the shared prefer-not-to-say string. The when has no else, so any new
        // Smoker value must be added here.
        return context.getString(when (smoker) {
            Smoker.DAILY -> R.string.sns_profile_smoking_daily
            Smoker.OCCASIONALLY -> R.string.sns_profile_smoking_occasionally
            Smoker.NO -> R.string.sns_profile_smoking_no
            Smoker.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        })
    }
}
