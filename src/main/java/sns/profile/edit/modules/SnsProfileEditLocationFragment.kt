/*
 * Shows where the user lives as one row of the edit-profile list, and a tap opens a bottom-sheet
 * page for this row's config. On each profile update the value comes from
 * Users.formatUserLocation, and a null or empty result shows the empty stub with the icon
 * inactive.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.util.Users

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditLocationModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R

internal class SnsProfileEditLocationFragment @Inject constructor(
    override val snsTheme: SnsTheme?
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_location_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_where_live)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        bindGenericTextValue(view, Users.formatUserLocation(profile))
    }

    override fun navigate() {
        navigateToPage(requireArguments().getDataArg<ProfileEditLocationModule>(), "profile-page-edit-location")
    }
}
