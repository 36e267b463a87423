/*
 * Turns a BodyType into its localized display text by mapping each enum case to a string resource
 * and resolving it through the given Context. Gender matters only for STOCKY.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.BodyType
import io.wondrous.sns.data.model.Gender
import sns.profile.view.R

open class SnsBodyTypeDefaultFormatter : SnsBodyTypeFormatter {
    final override fun formatBodyType(context: Context, bodyType: BodyType, gender: Gender?): String {
        val bodyTypeRes = when (bodyType) {
            BodyType.ATHLETIC -> R.string.sns_profile_body_type_athletic
            BodyType.SLENDER -> R.string.sns_profile_body_type_slender
            BodyType.AVERAGE -> R.string.sns_profile_body_type_average
            // Any gender other than FEMALE, including null, gets the male wording.
            BodyType.STOCKY -> if (gender == Gender.FEMALE) R.string.sns_profile_body_type_stocky_female else R.string.sns_profile_body_type_stocky_male
            BodyType.MORE_TO_LOVE -> R.string.sns_profile_body_type_more_to_love
            BodyType.NOT_SPECIFIED -> R.string.sns_profile_edit_prefer_not_to_say
        }

        return context.getString(bodyTypeRes)
    }
}
