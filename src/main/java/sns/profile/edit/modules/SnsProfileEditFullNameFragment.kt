/*
 * Edit-profile row for the full name, with a generic profile icon and name label. The profile's
 * fullName goes to bindGenericTextValue unformatted, and navigate forwards the first/last-name
 * module from the fragment arguments.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditFirstLastNameModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R

class SnsProfileEditFullNameFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(R.drawable.sns_ic_profile_generic_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_name)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // No formatter is involved, so a null fullName is handed on as null.
        bindGenericTextValue(view, profile.fullName)
    }

    override fun navigate() {
        // The module is read as ProfileEditFirstLastNameModule, so the arguments must hold that
        // type.
        navigateToPage(
            requireArguments().getDataArg<ProfileEditFirstLastNameModule>(),
            "profile-page-edit-full-name",
        )
    }
}
