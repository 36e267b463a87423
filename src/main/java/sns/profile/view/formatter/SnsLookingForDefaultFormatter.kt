/*
 * Turns a LookingFor value into display text by choosing a string resource for it and reading that
 * resource from the caller's Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.LookingFor
import sns.profile.view.R

/**
 * This is an open class with a final override, so subclasses may add behaviour but cannot change
 * these labels.
 */
open class SnsLookingForDefaultFormatter : SnsLookingForFormatter {

    final override fun formatLookingFor(context: Context, lookingFor: LookingFor): String {
        // The when has no else branch, so adding a LookingFor value fails compilation until it is
        // mapped here.
        return context.getString(when (lookingFor) {
            LookingFor.CHAT -> R.string.sns_profile_looking_for_chat
            LookingFor.DATING -> R.string.sns_profile_looking_for_dating
            LookingFor.FRIENDSHIP -> R.string.sns_profile_looking_for_friendship
            LookingFor.HUSBAND -> R.string.sns_profile_looking_for_husband
            LookingFor.NETWORKING -> R.string.sns_profile_looking_for_networking
            LookingFor.NO_STRINGS_ATTACHED -> R.string.sns_profile_looking_for_no_strings_attached
            LookingFor.SIGNIFICANT_OTHER -> R.string.sns_profile_looking_for_significant_other
            LookingFor.CASUAL -> R.string.sns_profile_looking_for_casual
            LookingFor.SERIOUS -> R.string.sns_profile_looking_for_serious
            // NOT_SPECIFIED reuses the shared sns_profile_edit_prefer_not_to_say string, the same
            // one the orientation, religion and smoker formatters use for it.
            LookingFor.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        })
    }
}
