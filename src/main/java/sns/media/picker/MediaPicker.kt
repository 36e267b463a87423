package sns.media.picker

import androidx.fragment.app.Fragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerBottomSheetDialogFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerModeArgs

/**
 * Entry point of the media picker.
 */
object MediaPicker {

    /**
     * Opens the picker sheet over [fragment] (once, however often it is asked); the picked media
     * come back to the fragment as a fragment result.
     */
    @JvmStatic
    fun startChooser(fragment: Fragment, args: MediaPickerModeArgs) {
        MediaPickerBottomSheetDialogFragment.showIfMissing(fragment.childFragmentManager, args)
    }
}
