/*
 * Edit-profile row listing the profile's ethnicities as one comma-separated string, with an
 * ethnicity icon. The list is put into a fixed order before it is formatted. navigate forwards the
 * module from the fragment arguments.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditEthnicityModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsEthnicityFormatter

class SnsProfileEditEthnicityFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    val formatter: SnsEthnicityFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(R.drawable.sns_ic_ethnicity_24dp)
        // Unlike the other rows, this label comes from sns.profile.view.R.
        view.nameView.setText(R.string.sns_profile_ethnicity)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // Sorting by ordinal makes the text follow enum declaration order whatever order is
        // stored. For example, stored entries with ordinals 2 and 0 show the ordinal-0 entry
        // first. An empty list gives an empty string.
        val value = profile.ethnicity.sortedBy { it.ordinal }
            .joinToString(separator = ", ") { formatter.formatEthnicity(requireContext(), it) }
        bindGenericTextValue(view, value)
    }

    override fun navigate() {
        navigateToPage(
            requireArguments().getDataArg<ProfileEditEthnicityModule>(),
            "profile-page-edit-ethnicity",
        )
    }
}
