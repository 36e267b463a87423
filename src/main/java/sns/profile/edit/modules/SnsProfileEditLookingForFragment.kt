/*
 * Shows what the user is looking for as one row of the edit-profile list, and a tap opens a
 * bottom-sheet page for this row's config.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditLookingForModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsLookingForFormatter

internal class SnsProfileEditLookingForFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val formatter: SnsLookingForFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_looking_for_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_looking_for)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // Each value is formatted and then joined in list order with the default ", " separator,
        // so two values give "A, B". An empty list joins to an empty string, which
        // bindGenericTextValue replaces with the empty stub while leaving the icon inactive.
        bindGenericTextValue(
            view, profile.lookingFor
                .joinToString { lookingFor -> formatter.formatLookingFor(requireContext(), lookingFor).toString() }
        )
    }

    override fun navigate() {
        navigateToPage(requireArguments().getDataArg<ProfileEditLookingForModule>(), "profile-page-edit-looking-for")
    }
}
