/*
 * Edit-profile row for the COVID vaccination status, with its own icon and label. The status is
 * formatted into text when present, and navigate forwards the module held in the fragment
 * arguments.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditCovidVaxStatusModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsCovidVaxStatusFormatter

class SnsProfileEditCovidVaxStatusFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    val formatter: SnsCovidVaxStatusFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(R.drawable.sns_ic_covid_status_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_vaccination_status)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // An unset status stays null rather than being formatted, so bindGenericTextValue receives
        // null.
        val value =
            profile.covidVaccinationStatus?.let { formatter.formatCovidVaxStatus(requireContext(), it) }
        bindGenericTextValue(view, value)
    }

    override fun navigate() {
        // The module type read from the arguments must match the one stored there, or reading it
        // fails.
        navigateToPage(
            requireArguments().getDataArg<ProfileEditCovidVaxStatusModule>(),
            "profile-page-edit-covid-vax-status",
        )
    }
}
