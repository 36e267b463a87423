/*
 * Builds the bouncer info modal. It picks a message by gender, inserts the formatted first name,
 * and then fills a ModalBuilder with a title, an OK button and the bouncer icon from the current
 * theme.
 */
package io.wondrous.sns.bouncers

import android.content.Context
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsModalDialogFragment
import io.wondrous.sns.util.SnsTheme
import sns.core.R

class BouncerModalDialogUtils {

    companion object {
        @JvmStatic
        fun buildBouncerInfoDialog(context: Context, firstName: String?, gender: Gender?): SnsModalDialogFragment {
            val formattedFirstName = Profiles.formatFirstName(firstName)
            // The constant sits on the left of each comparison, so a null gender, or any gender
            // other than FEMALE or MALE, falls through to the neutral message.
            val message = when {
                Gender.FEMALE == gender -> context.getString(R.string.sns_bouncer_dialog_message_female, formattedFirstName)
                Gender.MALE == gender -> context.getString(R.string.sns_bouncer_dialog_message_male, formattedFirstName)
                else -> context.getString(R.string.sns_bouncer_dialog_message, formattedFirstName)
            }

            return ModalBuilder(context).apply {
                title = context.getString(R.string.sns_bouncer_dialog_title)
                this.message = message
                positiveBtn = context.getString(sns.common.ui.R.string.sns_btn_ok)
                // The icon is resolved from the current theme's snsBouncerIconImage attribute, so
                // the image can differ from one theme to another.
                image = SnsTheme.resolveAttribute(context, R.attr.snsBouncerIconImage).resourceId
            }.build()
        }
    }
}
