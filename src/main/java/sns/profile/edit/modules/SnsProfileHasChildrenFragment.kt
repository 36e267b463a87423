/*
 * Shows the has-children row of the profile editor and opens its edit page. bind sets the fixed
 * children icon and label. bindProfile formats the profile's hasChildren value with the injected
 * formatter and shows it. navigate takes the module config out of the arguments.
 */
package sns.profile.edit.modules

import com.meetme.util.android.os.getDataArg
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme
import sns.profile.edit.config.ProfileEditHasChildrenModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.R
import sns.profile.view.formatter.SnsHasChildrenFormatter
import javax.inject.Inject

class SnsProfileHasChildrenFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val formatter: SnsHasChildrenFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.setImageResource(R.drawable.sns_ic_children_24dp)
        view.nameView.setText(sns.profile.edit.R.string.sns_profile_edit_has_children)
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        // The takeIf check only passes non-null values, so a missing hasChildren hands null to
        // bindGenericTextValue without calling the formatter.
        val hasChildren = profile.hasChildren.takeIf { it != null }
                ?.let { formatter.formatHasChildren(requireContext(), it) }
        bindGenericTextValue(view, hasChildren)
    }

    override fun navigate() {
        // requireArguments throws IllegalStateException when the fragment was created without an
        // arguments bundle.
        val args = requireArguments().getDataArg<ProfileEditHasChildrenModule>()
        navigateToPage(args, "profile-page-edit-children")
    }
}
