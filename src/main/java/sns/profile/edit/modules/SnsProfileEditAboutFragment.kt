/*
 * Edit-profile row for the free-text about field. It has no icon and start-aligned value text.
 * While about is unset the row shows the add-information prompt; otherwise it hides the prompt and
 * shows the text itself. navigate passes the module stored in the fragment arguments.
 */
package sns.profile.edit.modules

import android.view.Gravity
import android.view.View

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import javax.inject.Inject

import sns.profile.edit.R
import sns.profile.edit.config.ProfileEditAboutMeModule
import sns.profile.edit.view.SnsProfileEditGenericItemView

class SnsProfileEditAboutFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        view.iconView.visibility = View.GONE
        view.nameView.setText(R.string.sns_profile_edit_add_information)
        view.valueView.gravity = Gravity.START
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        val about = profile.about
        // Null and empty count the same. Clearing the value keeps earlier text from staying if the
        // row is bound again.
        if (about.isNullOrEmpty()) {
            view.nameView.visibility = View.VISIBLE
            view.valueView.text = null
        } else {
            view.nameView.visibility = View.GONE
            view.valueView.text = about
        }
    }

    /**
     * requireArguments throws when the fragment has no arguments; the module type given to
     * getDataArg must match what was stored.
     */
    override fun navigate() {
        navigateToPage(
            requireArguments().getDataArg<ProfileEditAboutMeModule>(),
            "profile-page-edit-about",
        )
    }
}
