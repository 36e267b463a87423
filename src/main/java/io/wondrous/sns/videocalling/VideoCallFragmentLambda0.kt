/*
 * A zero-argument callable bound to a VideoCallFragment, where arity picks the body. Arity 0
 * creates a service provider from the fragment's activity. Arities 1 and 2 return an animation
 * duration as a Long. Any other value shows the end-call confirmation dialog and returns Unit.
 */
package io.wondrous.sns.videocalling

import com.meetme.util.android.Animations
import com.meetme.util.android.SimpleDialogFragment

class VideoCallFragmentLambda0(
    val fragment: VideoCallFragment,
    // Selects which lambda body this instance runs.
    val arity: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (arity) {
            0 -> {
                // requireActivity throws when the fragment is not attached, so this branch may
                // only run while the fragment is attached.
                return fragment.serviceProviderFactory.create(fragment.requireActivity())
            }
            1 -> {
                return Animations.getAnimationDuration(fragment.getResources(), 1).toLong()
            }
            2 -> {
                // Unlike branch 1, this reads resources through requireContext, which throws when
                // the fragment is detached.
                return Animations.getAnimationDuration(fragment.requireContext().getResources(),
                        1).toLong()
            }
            else -> {
                val title = sns.core.R.string.sns_video_call_confirm_end_title
                val message = sns.core.R.string.sns_video_call_confirm_end_message
                val cancelStringId = sns.common.ui.R.string.sns_cancel
                val positiveStringId = sns.common.ui.R.string.sns_btn_yes
                val themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
                val requestCode = sns.core.R.id.sns_request_end_broadcast
                val tag = "VideoCallFragment.DIALOG_TAG_CONFIRM_LEAVE_VIDEO_CALL"
                val builder = SimpleDialogFragment.Builder()
                builder.setTitle(title)
                builder.setMessage(message)
                // The negative label, the positive label and the theme go straight into the
                // builder's config object, because only the title and message are set through
                // builder methods here.
                val config = builder.mConfig
                config.negativeStringId = cancelStringId
                config.positiveStringId = positiveStringId
                config.themeResId = themeResId
                // The dialog goes into the child fragment manager under the fixed tag and the
                // end-broadcast request code.
                builder.show(fragment.getChildFragmentManager(), tag, requestCode)
                return Unit
            }
        }
    }
}
