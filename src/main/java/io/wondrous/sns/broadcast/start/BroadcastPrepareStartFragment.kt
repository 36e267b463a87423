/*
 * Shows a dialog that tracks a content download and starts a broadcast once it finishes. onCreate
 * injects the view-model factory and the navigation factory, and builds the navigator from the
 * latter. onViewCreated then watches two values on the view model. If the feature turns off, the
 * dialog closes. Progress updates fill the bar, and a finished or default state starts
 * broadcasting. Any other state shows an error toast and closes the dialog.
 */
package io.wondrous.sns.broadcast.start

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.android.Displays
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.di.Injector
import io.wondrous.sns.feed2.FaceUnityAILoadViewModel
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.internal.SnsApplyThemeOverlay
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import io.wondrous.sns.theme.material.SnsMaterialTheme
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.file.loader.DownloadProgress
import sns.core.R

class BroadcastPrepareStartFragment : SnsMaterialDialogFragment() {
    companion object {}

    override val snsTheme: SnsTheme = SnsApplyThemeOverlay(
        SnsMaterialTheme(SnsFeatureTheme(R.attr.snsContentGuidelinesTheme, R.style.Sns_Guidelines, true), false)
    )
    /**
     * This is lazy, so the factory is read on first access in onViewCreated. By then onCreate must
     * already have injected it.
     */
    private val faceUnityAILoadViewModel by viewModels<FaceUnityAILoadViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigatorFactory: NavigationController.Factory
    lateinit var navigator: NavigationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the next line, because the navigator is built from the
        // injected factory.
        Injector.get(context).inject(this)
        navigator = navigatorFactory.create(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The title feature has to be requested before the dialog's content is set, which is
            // why it is done on the freshly created dialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_prepare_start_broadcast, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val progressBar = view.findViewById<ProgressBar>(R.id.sns_prepare_start_download_progress)
        // The fragment can also be shown embedded rather than as a dialog, so this falls back to
        // the activity window.
        val window = dialog?.window ?: activity?.window
        val flags = window?.attributes?.flags

        // When the flags are unknown or the status bar is translucent, the status bar height is
        // added to the top padding. This keeps the content from sitting under the bar.
        if (flags == null || flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0) {
            // Handle translucent status bar by setting the top padding
            view.setPadding(
                view.paddingLeft,
                Displays.getStatusBarHeight(resources) + view.paddingTop,
                view.paddingRight,
                view.paddingBottom
            )
        }

        view.findViewById<View>(R.id.sns_close_btn).setOnClickListener {
            // The state-loss variant lets the dialog close even after its state has been saved.
            dismissAllowingStateLoss()
        }
        with(faceUnityAILoadViewModel) {
            LiveDataUtils.observe(faceUnityEnabled, viewLifecycleOwner) { faceUnityEnabled ->
                if (!faceUnityEnabled) {
                    dismissAllowingStateLoss()
                }
            }
            LiveDataUtils.observe(faceUnityLoadProgress, viewLifecycleOwner) { faceUnityLoadResult ->
                val downloadProgress = faceUnityLoadResult.data
                if (downloadProgress is DownloadProgress.InProgress) {
                    // While loading, the bar shows the percentage of the content read.
                    val contentLength = downloadProgress.contentLength
                    // Multiplying before dividing keeps integer precision, and the zero check
                    // avoids dividing by zero. For example, 512 of 2048 bytes gives 51200 / 2048 =
                    // 25.
                    progressBar.progress =
                        if (contentLength == 0L) 0 else (downloadProgress.totalBytesRead * 100 / contentLength).toInt()
                } else if (downloadProgress !is DownloadProgress.Complete && downloadProgress !is DownloadProgress.Default) {
                    // This branch covers every state other than InProgress, Complete and Default.
                    longToast(sns.common.ui.R.string.sns_error_unknown_check_connection)
                    dismiss()
                } else {
                    // Both complete and default states start the broadcast before the dialog is
                    // dismissed.
                    navigator.startBroadcasting()
                    dismiss()
                }
            }
        }
    }
}
