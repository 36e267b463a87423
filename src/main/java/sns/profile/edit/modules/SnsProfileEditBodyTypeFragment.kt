/*
 * Edit-profile row that shows every body type of the profile, joined by commas, next to a
 * body-type icon and label. Each entry is formatted with the profile's gender as extra input.
 * navigate forwards the module from the fragment arguments with its fixed page string.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.config.ProfileEditBodyTypeModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsBodyTypeFormatter

class SnsProfileEditBodyTypeFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    val bodyTypeFormatter: SnsBodyTypeFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(R.drawable.sns_ic_body_type_24dp)
        // The label comes from the edit module's R, while the icon comes from the imported
        // sns.profile.view.R.
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_body_type)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // For example, two body types produce "first, second", and an empty list yields an empty
        // string that is passed on unchanged.
        bindGenericTextValue(
            view,
            profile.bodyTypes.joinToString(", ") {
                // requireContext throws if the fragment is not attached when the profile is bound.
                bodyTypeFormatter.formatBodyType(
                    requireContext(),
                    it,
                    profile.gender
                )
            })
    }

    override fun navigate() {
        navigateToPage(
            requireArguments().getDataArg<ProfileEditBodyTypeModule>(),
            "profile-page-edit-bodytype",
        )
    }
}
