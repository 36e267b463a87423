/*
 * Produces the display label for a Religion by picking the matching string resource and loading it
 * from the supplied Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Religion
import sns.profile.view.R

/**
 * Subclasses inherit formatReligion unchanged because the override is final.
 */
open class SnsReligionDefaultFormatter : SnsReligionFormatter {

    final override fun formatReligion(context: Context, religion: Religion): String {
        // With no else branch, this when must name every Religion value. OTHER and NOT_SPECIFIED
        // are separate cases with separate labels.
        return context.getString(when (religion) {
            Religion.AGNOSTIC -> R.string.sns_profile_religion_agnostic
            Religion.ATHEIST -> R.string.sns_profile_religion_atheist
            Religion.BUDDHIST -> R.string.sns_profile_religion_buddhist
            Religion.CATHOLIC -> R.string.sns_profile_religion_catholic
            Religion.CHRISTIAN -> R.string.sns_profile_religion_christian
            Religion.HINDU -> R.string.sns_profile_religion_hindu
            Religion.JEWISH -> R.string.sns_profile_religion_jewish
            Religion.MUSLIM -> R.string.sns_profile_religion_muslim
            Religion.SPIRITUAL -> R.string.sns_profile_religion_spiritual
            Religion.OTHER -> R.string.sns_profile_religion_other
            // NOT_SPECIFIED falls back to the common prefer-not-to-say string rather than a
            // religion-specific one.
            Religion.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        })
    }
}
