/*
 * Edit-profile row for education, with an education icon and label. A present education value is
 * formatted into text, and navigate forwards the module held in the fragment arguments.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditEducationModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsEducationFormatter

class SnsProfileEditEducationFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    val formatter: SnsEducationFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(R.drawable.sns_ic_education_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_education)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // The formatter runs only for a non-null education, so an unset value reaches
        // bindGenericTextValue as null.
        val value = profile.education?.let { formatter.formatEducation(requireContext(), it) }
        bindGenericTextValue(view, value)
    }

    override fun navigate() {
        // requireArguments throws when no arguments are set.
        navigateToPage(
            requireArguments().getDataArg<ProfileEditEducationModule>(),
            "profile-page-edit-education",
        )
    }
}
