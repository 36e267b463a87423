/*
 * Handles a tap on the photo verification badge, given the verified flag, a context and a fragment
 * manager. For a verified user it builds a themed SnsSimpleToastView, wraps it in a Toast pinned
 * to the top edge and shows it. It then stores weak references to the toast and its view in two
 * static holders, which the next tap reads so toasts do not stack. For an unverified user it shows
 * the intro dialog under a fixed tag, and skips this when a fragment with that tag is already in
 * the manager.
 */
package io.wondrous.sns.verification.photo

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.util.extensions.orFalse
import io.wondrous.sns.verification.photo.toast.PhotoVerificationBadgeToast
import io.wondrous.sns.views.SnsSimpleToastView
import java.lang.ref.WeakReference
import javax.inject.Inject
import sns.experimental.SnsInternal

@SnsInternal
class PhotoVerificationBadgeClickUseCase @Inject constructor() : (Boolean, Context, FragmentManager) -> Unit {

    override fun invoke(isVerified: Boolean, context: Context, fragmentManager: FragmentManager) {
        if (isVerified) {
            val toastVerticalPaddingRes = sns.common.ui.R.dimen.half_grid_padding
            // Only counts as showing when a badge toast exists and the active simple toast is visible
            val showingSimpleToast = PhotoVerificationBadgeToast.activeToast.get()?.let {
                SnsSimpleToastView.activeToast.get()?.view?.isShown.orFalse()
            }
            // A null result, meaning no badge toast was recorded or its weak reference was
            // cleared, counts as not showing, so a new toast is built.
            if (!showingSimpleToast.orFalse()) {
                val theme = SnsFeatureTheme(
                    featureOverlayThemeRes = sns.verification.ui.R.attr.snsPhotoVerificationBadgeTheme,
                    featureOverlayThemeDefaultStyle = sns.verification.ui.R.style.Sns_PhotoVerification_ThemeOverlay,
                    force = true
                )

                // The toast view is created from this themed context, so its style attributes
                // resolve against the photo verification overlay rather than the caller's theme.
                val themedContext = theme.wrap(context, null)

                val toastView = SnsSimpleToastView(
                    themedContext,
                    null,
                    sns.verification.ui.R.attr.snsPhotoVerificationBadgeToastStyle,
                    sns.verification.ui.R.style.Sns_PhotoVerification_Badge_Toast
                )

                toastView.findViewById<TextView>(sns.common.ui.R.id.sns_toast_text).text = context.getString(sns.verification.ui.R.string.sns_photo_verification_explanation_toast_message)

                val toast = Toast(toastView.context).apply {
                    view = toastView

                    setGravity(
                        Gravity.TOP or Gravity.FILL_HORIZONTAL,
                        0,
                        if (toastVerticalPaddingRes != 0) context.resources.getDimensionPixelSize(toastVerticalPaddingRes) else 0
                    )
                }

                toast.show()
                // Both holders are written only after show() and are weak, so once the toast or
                // view is garbage collected the check above reads null and a new toast is allowed.
                SnsSimpleToastView.activeToast = WeakReference(toast)
                PhotoVerificationBadgeToast.activeToast = WeakReference(toastView)
            }
        } else {
            val args = PhotoVerificationIntroDialogArgs(shouldTrack = false)
            // The tag looked up here is the same tag passed to show(), so repeated taps while the
            // dialog is attached do not add a second one.
            if (fragmentManager.findFragmentByTag("dialog:photoverification:intro") == null) {
                PhotoVerificationIntroDialogFragment().apply {
                    arguments = bundleOf("dialog:photoverification:context" to args)
                }.show(fragmentManager, "dialog:photoverification:intro")
            }
        }
    }
}
