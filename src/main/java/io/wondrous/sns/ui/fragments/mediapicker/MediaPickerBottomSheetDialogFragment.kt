/*
 * Bottom sheet that sends a media request to camera capture, to the gallery picker, or to a choice
 * screen offering both, then passes the picker's result on to the parent. showIfMissing attaches
 * the sheet under a fixed tag, with the mode args in its bundle. onCreateView registers child
 * result listeners and then branches on the mode. Camera and gallery modes add a
 * MediaPickerAdapterFragment child straight away and return no view. Selection mode inflates a
 * layout whose two buttons call back into startCameraPickerFlow or launchPicker. Camera capture
 * checks permission first, and a missing permission is requested through a child fragment whose
 * result arrives at the listener keyed "4".
 */
package io.wondrous.sns.ui.fragments.mediapicker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.PermissionUtils

import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import io.wondrous.sns.util.permissions.RequestPermissionsFragment

import sns.androidx.fragment.requireArgument
import sns.core.R
import sns.media.picker.CaptureMediaType
import sns.media.picker.MediaCaptureAdapterArguments
import sns.media.picker.MediaPickerAdapterArguments
import sns.media.picker.MediaPickerAdapterFragment
import sns.media.picker.MediaPickerArgs
import sns.theme.vpaas.SnsFeatureThemeBuilder

internal class MediaPickerBottomSheetDialogFragment :
    SnsMaterialBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "tag:media_picker_bottom_sheet"
        private const val KEY_ARGS = "args:media_picker_bottom_sheet"
        private const val TAG_MEDIA_PICKER = "MediaPickerAdapter"

        @JvmStatic
        fun showIfMissing(
            fragmentManager: FragmentManager,
            args: MediaPickerModeArgs,
        ) {
            // Calls made while a sheet with this tag is already attached are ignored, so repeated
            // triggers show only one sheet.
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                val mediaPickerBottomFragment = MediaPickerBottomSheetDialogFragment()
                mediaPickerBottomFragment.arguments = bundleOf(KEY_ARGS to args)
                mediaPickerBottomFragment.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Read from the bundle that showIfMissing fills under KEY_ARGS.
     */
    val args by requireArgument<MediaPickerModeArgs>(KEY_ARGS)

    override val snsTheme: SnsTheme = SnsFeatureThemeBuilder
        .from(R.attr.snsMediaPickerTheme)
        .apply {
            defaultOverlayResId = R.style.Sns_MediaPicker
            vpaasOverlayResId = R.style.Sns_MediaPicker_vPaaS
            overlayThemeAttrId = R.attr.snsMediaPickerThemeOverlay
        }
        .build()

    /**
     * Uses the custom dialog so the sheet opens fully expanded each time it is shown, rather than
     * at its collapsed peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MediaPickerDialog(
            context = requireContext(),
            baseListener = { dialog ->
                dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A camera config exists in camera mode and in selection mode, where it is the camera
        // half; gallery mode needs no permission listener.
        val cameraConfig = when (val arg = args) {
            is MediaPickerModeArgs.Camera -> arg
            is MediaPickerModeArgs.Gallery -> null
            is MediaPickerModeArgs.Selection -> arg.cameraModeArgs
        }

        // The result payload is ignored and permission is checked again directly, so a denied or
        // cancelled request closes the sheet.
        cameraConfig?.let { camera ->
            // Result of the camera permission request, keyed by its request id
            childFragmentManager.setFragmentResultListener(
                "4",
                this,
            ) { _, _ ->
                if (PermissionUtils.hasPermissions(requireContext(), *PermissionUtils.CAMERA_PERMISSIONS)) {
                    startCameraPickerFlow(camera)
                } else {
                    dismiss()
                }
            }
        }
        // Passes the picker child's result to the parent under the same request key and then
        // closes the sheet, so callers must listen on the parent fragment manager for
        // "MEDIA_PICKER_ADAPTER".
        childFragmentManager.setFragmentResultListener(
            "MEDIA_PICKER_ADAPTER",
            this,
        ) { requestKey, result ->
            parentFragmentManager.setFragmentResult(requestKey, result)
            dismiss()
        }
        // Both listeners are registered before this branch because camera and gallery modes may
        // start the child picker at once.
        return when (val arg = args) {
            is MediaPickerModeArgs.Camera -> {
                startCameraPickerFlow(arg)
                // A null view means no sheet content; only the child picker fragment runs.
                null
            }
            is MediaPickerModeArgs.Gallery -> {
                launchPicker(
                    MediaPickerAdapterArguments(
                        maxItems = arg.maxItems,
                        visualMediaType = arg.visualMediaType,
                        mimeTypes = arg.mimeTypes
                    )
                )
                null
            }
            is MediaPickerModeArgs.Selection -> {
                // attachToRoot is false because the fragment attaches the returned view itself.
                inflater.inflate(R.layout.sns_media_picker_bottomsheet, container, false)
            }
        }
    }

    /**
     * onViewCreated runs only when onCreateView returned a view, and only selection mode returns
     * one; the cast still skips the other modes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (args as? MediaPickerModeArgs.Selection)?.let { selection ->
            view.findViewById<TextView>(R.id.sns_media_pick_camera)
                .setOnClickListener(MediaPickerClickListener(this, selection, 0))

            // Action 1, like any value other than 0, opens the gallery picker with the selection's
            // gallery settings.
            view.findViewById<TextView>(R.id.sns_media_pick_gallery)
                .setOnClickListener(MediaPickerClickListener(this, selection, 1))
        }
    }

    /**
     * Launches capture at once when camera permission is already granted. Otherwise it requests
     * the permission, and the "4" listener from onCreateView either resumes this flow or dismisses
     * the sheet. It is called from onCreateView, from that listener and from the camera button.
     */
    fun startCameraPickerFlow(
        config: MediaPickerModeArgs.Camera
    ) {
        val permission = PermissionUtils.CAMERA_PERMISSIONS
        if (PermissionUtils.hasPermissions(requireContext(), *permission)) {
            launchPicker(
                MediaCaptureAdapterArguments(
                    type = when (config.type) {
                        // This when is exhaustive over the sealed interface, so adding a camera
                        // mode fails to compile here until it is mapped.
                        CameraMode.Image -> CaptureMediaType.CapturePhoto
                        CameraMode.Video -> CaptureMediaType.CaptureVideo
                    }
                )
            )
        } else {
            RequestPermissionsFragment.Builder().apply {
                permissions(*permission)
                requestId(4)
                rationaleTitle(R.string.sns_broadcast_permissions_title)
                // getString reads fragment resources, so this path needs the fragment attached.
                rationaleMessage(getString(R.string.sns_media_picker_camera_permissions_body))
            }.show(childFragmentManager)
        }
    }

    /**
     * Adds the picker child at most once by tag, so a second tap or a relaunch after the
     * permission result does not stack pickers; the child gets its args under "args_key".
     */
    fun launchPicker(
        args: MediaPickerArgs
    ) {
        if (childFragmentManager.findFragmentByTag(TAG_MEDIA_PICKER) == null) {
            childFragmentManager.commit {
                add(MediaPickerAdapterFragment::class.java, bundleOf("args_key" to args), TAG_MEDIA_PICKER)
            }
        }
    }

    /**
     * Bottom sheet dialog whose override wraps every show listener, so baseListener runs before
     * any listener set later.
     */
    class MediaPickerDialog(
        context: Context,
        val baseListener: ((BottomSheetDialog) -> Unit)?,
    ) : BottomSheetDialog(context) {

        /**
         * Without this call, baseListener would run only if some caller happened to set a show
         * listener.
         */
        init {
            // Installs the wrapping show listener so the base listener runs on show
            setOnShowListener { }
        }

        override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
            super.setOnShowListener { dialog ->
                baseListener?.invoke(this)
                listener?.onShow(dialog)
            }
        }
    }
}
