/*
 * Click handler for the selection sheet's buttons that delegates to the host fragment. Action 0
 * starts the camera flow, and any other action launches the gallery picker built from the
 * selection's gallery args.
 */
package io.wondrous.sns.ui.fragments.mediapicker

import android.view.View

import sns.media.picker.MediaPickerAdapterArguments

internal class MediaPickerClickListener(
    private val fragment: MediaPickerBottomSheetDialogFragment,
    private val selection: MediaPickerModeArgs.Selection,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with (fragment) {
            when (action) {
                // Permission checks happen inside startCameraPickerFlow, not here.
                0 -> startCameraPickerFlow(selection.cameraModeArgs)
                else -> with(selection.galleryModeArgs) {
                    launchPicker(
                        args = MediaPickerAdapterArguments(
                            maxItems = maxItems,
                            visualMediaType = visualMediaType,
                            mimeTypes = mimeTypes
                        )
                    )
                }
            }
        }
    }
}
