package sns.profile.edit.page.module

import androidx.core.view.isVisible
import sns.common.ui.R
import sns.profile.edit.page.ProfiledEditPageCallback

/**
 * Shows the next button of the page; any case other than 0 also relabels it as confirm.
 */
class ProfileEditNextButtonRunnable(
    private val callback: ProfiledEditPageCallback,
    private val classId: Int,
) : Runnable {
    override fun run() {
        // Case 0 keeps the current label.
        when (this.classId) {
            0 -> {
                callback.navView.nextButton.isVisible = true
            }
            else -> {
                callback.navView.nextButton.run {
                    isVisible = true
                    setText(R.string.sns_confirm)
                    // Marks the button for relayout so the new text gets measured.
                    forceLayout()
                }
            }
        }
    }
}
