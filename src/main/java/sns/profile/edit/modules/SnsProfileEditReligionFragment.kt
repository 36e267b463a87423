/*
 * Shows the user's religion as one row of the edit-profile list, and a tap opens a bottom-sheet
 * page whose config is read from the fragment arguments.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditReligionModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsReligionFormatter

internal class SnsProfileEditReligionFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val formatter: SnsReligionFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_religion_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_religion)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // A null religion skips the formatter, so bindGenericTextValue shows the empty stub and
        // leaves the icon inactive; any formatted text is shown as it is.
        val religion = profile.religion?.let { religion -> formatter.formatReligion(requireContext(), religion) }
        bindGenericTextValue(view, religion)
    }

    override fun navigate() {
        navigateToPage(requireArguments().getDataArg<ProfileEditReligionModule>(), "profile-page-edit-religion")
    }
}
