/*
 * Title header for the profile edit screen. It inflates the title layout and turns only the "edit"
 * key into text, and the base class handles showing or hiding it.
 */
package sns.profile.edit.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.R

class SnsProfiledEditTitleFragment @Inject constructor(
    override val snsTheme: SnsTheme?
) : SnsProfiledEditHeaderFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_profile_edit_header_title, container, false)
    }

    override fun String.keyToText(): String? {
        // Only "edit" has a title. A subtitle key such as "basicInfo" gives 0 here, so keyToText
        // returns null and this header is hidden.
        val stringRes = when (this) {
            "edit" -> R.string.sns_profile_edit_title
            else -> 0
        }
        return if (stringRes == 0) null else getString(stringRes)
    }
}
