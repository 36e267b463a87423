/*
 * Shows the user's orientation as one row of the edit-profile list, and a tap opens a bottom-sheet
 * page for this row's config. bind sets the fixed icon and label once, and bindProfile runs again
 * on each profile update.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditOrientationModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsOrientationFormatter

internal class SnsProfileEditOrientationFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val formatter: SnsOrientationFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_orientation_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_orientation)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // The formatter runs only for a non-null orientation; a null passes through, so the row
        // shows the empty stub.
        val orientation =
            profile.orientation?.let { orientation -> formatter.formatOrientation(requireContext(), orientation) }
        bindGenericTextValue(view, orientation)
    }

    /**
     * requireArguments throws if the fragment was created without arguments, so the config has to
     * be supplied when the fragment is created.
     */
    override fun navigate() {
        navigateToPage(requireArguments().getDataArg<ProfileEditOrientationModule>(), "profile-page-edit-orientation")
    }
}
