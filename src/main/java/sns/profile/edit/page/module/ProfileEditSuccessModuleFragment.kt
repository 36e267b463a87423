/*
 * Shows a success screen at the end of the profile edit flow. While visible on resume, it adjusts
 * the host navigation view, shows the close button, and continues the flow after a 1.5 second
 * delay.
 */
package sns.profile.edit.page.module

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.page.R

class ProfileEditSuccessModuleFragment @Inject constructor(
    override val snsTheme: SnsTheme?,
) : ProfileModuleFragment() {

    val handler = Handler()

    override val triggerName: String?
        get() = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.sns_profile_edit_success_fragment, container, false)

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fragment.isVisible is false while hidden or before the view is attached, so no continue
        // is scheduled then.
        if (isVisible) {
            val callback = requireCallback()
            callback.navView.run {
                nextButton.isVisible = true
                loadingView.isGone = true
            }
            callback.navView.nextButton.isGone = true
            callback.showCloseButton()
            // Drops any continue already pending, so repeated resumes keep only one.
            handler.removeCallbacksAndMessages(null)
            // onDestroyView clears this message, so the flow does not continue after the view is
            // gone.
            handler.postDelayed({ requireCallback().flowContinue() }, 1500)
        }
    }

    companion object
}
