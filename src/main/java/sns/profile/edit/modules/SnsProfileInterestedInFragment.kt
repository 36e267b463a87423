/*
 * Shows the interested-in row of the profile editor and opens its edit page. The row gets a fixed
 * heart icon and label, and its value comes from the profile's interestedIn field run through the
 * injected formatter. navigate opens the page using the module config stored in the arguments.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme
import sns.profile.edit.config.ProfileEditInterestedInModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsInterestedInFormatter
import javax.inject.Inject

class SnsProfileInterestedInFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val formatter: SnsInterestedInFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(R.drawable.sns_ic_heart_outline_round_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_interested_in)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // When interestedIn is null the formatter is never called and the row value is bound as
        // null.
        val interestedIn = profile.interestedIn.takeIf { it != null }
                ?.let { formatter.formatInterestedIn(requireContext(), it) }
        bindGenericTextValue(view, interestedIn)
    }

    override fun navigate() {
        val args = requireArguments().getDataArg<ProfileEditInterestedInModule>()
        // The page key differs for each row; this one targets the interested-in edit page.
        navigateToPage(args, "profile-page-edit-interested-in")
    }
}
