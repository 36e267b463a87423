/*
 * Decides what the send button does: opens the media picker or sends the typed text.
 */
package io.wondrous.sns.miniprofile

import android.view.View

import com.meetme.util.Strings

import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerBottomSheetDialogFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerModeArgs

internal class MiniProfileDialogFragmentSendClickListener(
    private val fragment: MiniProfileDialogFragment,
    private val selection: MediaPickerModeArgs.Selection
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // All three must hold to open the picker, for example a broadcaster with photo messages
        // allowed and an empty field; input must be non-null here or the click throws.
        if (fragment.args.isBroadcasting && fragment.mViewModel.streamerCanSendPhotoMessages && Strings.isEmpty(fragment.input!!.text)) {
            MediaPickerBottomSheetDialogFragment.showIfMissing(
                fragment.childFragmentManager,
                selection
            )
        } else {
            fragment.onSendMessage()
        }
    }
}
