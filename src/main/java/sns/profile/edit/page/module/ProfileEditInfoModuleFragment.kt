/*
 * Shows an informational page whose icon, title and description depend on the trigger name from
 * the fragment arguments, then continues the flow when the callback's confirm fires. onResume
 * labels and reveals the shared next button, and onViewCreated fills in the page view, so both
 * rely on the callback being available.
 */
package sns.profile.edit.page.module

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.meetme.util.android.os.getParcelableDataExtra
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.common.ui.R
import sns.profile.edit.page.ProfileEditPageArgs
import sns.profile.edit.page.view.ProfileEditPageView
import sns.profile.edit.page.R as ProfileEditPageR
import sns.profile.view.R as ProfileViewR

class ProfileEditInfoModuleFragment @Inject constructor(
    private val theme: SnsTheme?,
) : ProfileModuleFragment() {
    override val snsTheme: SnsTheme? get() = theme

    companion object {}

    /**
     * Read lazily on first use; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val args by lazy {
        requireArguments().getParcelableDataExtra<ProfileEditPageArgs>()
    }

    override val triggerName: String? get() = args.triggerName

    /**
     * Ignores the trigger and always returns the continue label.
     */
    override fun buttonNameFromTrigger(triggerName: String?): Int {
        return R.string.sns_btn_continue
    }

    override fun onResume() {
        super.onResume()
        val callback = requireCallback()
        callback.navView.nextButton.setText(buttonNameFromTrigger(args.triggerName))
        // Posting defers making the button visible until after onResume returns and the view's
        // queued work runs.
        requireView().post { callback.navView.nextButton.isVisible = true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView() as ProfileEditPageView).apply {
            // A null or unrecognized trigger falls to the else branch. For example, "nearbyTab"
            // gets the location icon, while any other unknown name gets the stream icon and the
            // generic title.
            when (args.triggerName) {
                "nearbyTab" -> {
                    iconResId = ProfileViewR.drawable.sns_ic_location_80dp
                    titleResId = ProfileEditPageR.string.sns_profile_edit_page_info_nearby_title
                    descriptionResId = ProfileEditPageR.string.sns_profile_edit_page_info_nearby_desc
                }
                "filteredNextDate" -> {
                    iconResId = ProfileViewR.drawable.sns_ic_heart_sparkle_80dp
                    titleResId = ProfileEditPageR.string.sns_profile_edit_page_info_nd_title
                    descriptionResId = ProfileEditPageR.string.sns_profile_edit_page_info_nd_desc
                }
                "streamInteraction" -> {
                    iconResId = ProfileViewR.drawable.sns_ic_profile_generic_80dp
                    titleResId = ProfileEditPageR.string.sns_profile_edit_page_info_stream_title
                    descriptionResId = ProfileEditPageR.string.sns_profile_edit_page_info_stream_desc
                }
                else -> {
                    iconResId = ProfileViewR.drawable.sns_ic_stream_80dp
                    titleResId = ProfileEditPageR.string.sns_profile_edit_page_info_title
                    descriptionResId = ProfileEditPageR.string.sns_profile_edit_page_info_desc
                }
            }
        }
        val callback = requireCallback()
        observeResumed(callback.confirm) {
            callback.flowContinue()
        }
    }
}
