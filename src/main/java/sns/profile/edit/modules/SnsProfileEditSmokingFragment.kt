/*
 * Shows the smoking row of the profile editor and opens its edit page. bind sets the fixed icon
 * and label, and bindProfile passes the profile's smoker value through the injected formatter into
 * the row. navigate reads the module config from the fragment arguments.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme
import sns.profile.edit.config.ProfileEditSmokingModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsSmokerFormatter
import javax.inject.Inject

class SnsProfileEditSmokingFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val formatter: SnsSmokerFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(R.drawable.sns_ic_smoke_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_smoking)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // A null smoker skips the formatter, so bindGenericTextValue receives null. requireContext
        // throws if the fragment is not attached.
        val smoker = profile.smoker.takeIf { it != null }
                ?.let { formatter.formatSmoker(requireContext(), it) }
        bindGenericTextValue(view, smoker)
    }

    override fun navigate() {
        val args = requireArguments().getDataArg<ProfileEditSmokingModule>()
        // Each row passes its own fixed page key; this one names the smoking edit page.
        navigateToPage(args, "profile-page-edit-smoking")
    }
}
