/*
 * Resolves each Education level to its localized label through the Context's string resources.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Education
import sns.profile.view.R

/**
 * The class is open but formatEducation is final, so subclasses can add members but cannot change
 * how any level is labeled.
 */
open class SnsEducationDefaultFormatter : SnsEducationFormatter {
    final override fun formatEducation(context: Context, education: Education): String {
        val educationRes = when (education) {
            Education.HIGH_SCHOOL -> R.string.sns_profile_education_high_school
            Education.TRADE_SCHOOL -> R.string.sns_profile_education_trade_school
            Education.SOME_COLLEGE -> R.string.sns_profile_education_some_college
            Education.ASSOCIATE_DEGREE -> R.string.sns_profile_education_associate
            Education.BACHELOR_DEGREE -> R.string.sns_profile_education_bachelor
            Education.MASTER_DEGREE -> R.string.sns_profile_education_masters
            Education.DOCTORATE_DEGREE -> R.string.sns_profile_education_doctorate
            // NOT_SPECIFIED reuses the generic prefer-not-to-say string shared with the other
            // default formatters instead of having its own label.
            Education.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        }

        return context.getString(educationRes)
    }
}
