/*
 * Shows the user's first name as one row of the edit-profile list, and a tap opens a bottom-sheet
 * page for this row's config.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditFirstNameModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R

internal class SnsProfileEditNameFragment @Inject constructor(
    override val snsTheme: SnsTheme?
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_profile_generic_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_name)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // The name is shown without formatting; a null or empty name shows the empty stub and
        // leaves the icon inactive.
        bindGenericTextValue(view, profile.firstName)
    }

    override fun navigate() {
        // Each row passes its own tag when it shows the bottom sheet in the child fragment
        // manager.
        navigateToPage(requireArguments().getDataArg<ProfileEditFirstNameModule>(), "profile-page-edit-first-name")
    }
}
