/*
 * Shows the profile's interests as one sorted, comma-separated line, and a tap opens a
 * bottom-sheet page for this row's config. Unlike the other rows, it writes the value text itself
 * instead of calling bindGenericTextValue, so the empty stub and icon activation never apply here.
 */
package sns.profile.edit.modules

import android.view.Gravity
import android.view.View

import com.meetme.util.android.os.getDataArg

import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.theme.SnsTheme

import java.text.Collator

import javax.inject.Inject

import sns.profile.edit.R
import sns.profile.edit.config.ProfileEditInterestsModule
import sns.profile.edit.view.SnsProfileEditGenericItemView
import sns.profile.view.formatter.SnsInterestFormatter

internal class SnsProfileEditInterestsFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
    private val formatter: SnsInterestFormatter
) : SnsProfileEditGenericFragment() {

    override fun bind(view: SnsProfileEditGenericItemView) {
        // The icon stays hidden and the value stays left-aligned, because bindProfile never resets
        // the gravity.
        view.iconView.visibility = View.GONE
        view.nameView.setText(R.string.sns_profile_edit_add_tags)
        view.valueView.gravity = Gravity.START
    }

    override fun bindProfile(view: SnsProfileEditGenericItemView, profile: Profile) {
        val interests = profile.interests
        // With no interests the label serves as the prompt and the value is cleared; with any
        // interests the label is hidden.
        if (interests.isEmpty()) {
            view.nameView.visibility = View.VISIBLE
            view.valueView.text = null
        } else {
            view.nameView.visibility = View.GONE
            // A collator for the current locale orders words the way readers expect: the formatted
            // values "Yoga", "art" and "Music" become "art, Music, Yoga", while plain string order
            // would put "art" last.
            val collator = Collator.getInstance(
                requireContext().resources.configuration.locale
            )

            view.valueView.text = interests
                .map { interest -> formatter.formatInterest(requireContext(), interest).toString() }
                .sortedWith(compareBy(collator) { it })
                .joinToString(separator = ", ")
        }
    }

    override fun navigate() {
        navigateToPage(requireArguments().getDataArg<ProfileEditInterestsModule>(), "profile-page-edit-interests")
    }
}
