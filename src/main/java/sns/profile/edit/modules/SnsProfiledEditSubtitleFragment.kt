/*
 * Subtitle header for profile edit sections. It inflates the subtitle layout and maps section keys
 * to string resources, and the base class shows or hides the header.
 */
package sns.profile.edit.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.R

class SnsProfiledEditSubtitleFragment @Inject constructor(
    override val snsTheme: SnsTheme?
) : SnsProfiledEditHeaderFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_profile_edit_header_subtitle, container, false)
    }

    override fun String.keyToText(): String? {
        // Unknown keys map to 0, which is never a valid resource id. For example, "aboutMe" gives
        // the about-me string, while "photos" gives 0.
        val stringRes = when (this) {
            "basicInfo" -> R.string.sns_profile_edit_basic_info
            "aboutMe" -> R.string.sns_profile_edit_about_me
            "interests" -> R.string.sns_profile_edit_interests
            "details" -> R.string.sns_profile_edit_details
            else -> 0
        }
        // The 0 case returns null so the subtitle view is hidden instead of getString failing.
        return if (stringRes == 0) null else getString(stringRes)
    }
}
