/*
 * Shows the profile's height as one row of the edit-profile list, and a tap opens a bottom-sheet
 * page built from this row's config. bind sets the fixed icon and label once, and bindProfile runs
 * again on each profile update to refresh the value text.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditHeightModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsHeightFormatter

internal class SnsProfileEditHeightFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val formatter: SnsHeightFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_height_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_height)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // A null height skips the formatter, so bindGenericTextValue shows the empty stub and
        // leaves the icon inactive.
        val height = profile.height?.toInt()?.let { height -> formatter.formatHeight(requireContext(), height) }
        bindGenericTextValue(view, height)
    }

    override fun navigate() {
        navigateToPage(requireArguments().getDataArg<ProfileEditHeightModule>(), "profile-page-edit-height")
    }
}
