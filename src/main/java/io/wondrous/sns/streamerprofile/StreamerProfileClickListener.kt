/*
 * Holds two click handlers. Streamer plays a bounce-out animation on the clicked view and leaves
 * completion to StreamerProfileNotificationAnimationListener, which hides the view and pushes the
 * toggled notification setting. Verification may first clear the terms email, then sends consent
 * on an IO thread and moves to the next screen on the main thread.
 */
package io.wondrous.sns.streamerprofile

import android.view.View
import android.view.animation.AnimationUtils
import com.selvetor.verification.model.VerificationFlowType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.verification.terms.VerificationTermsFragment
import sns.core.R

class StreamerProfileClickListener {

    class Streamer(
        private val fragment: StreamerProfileFragment,
        private val initialNotificationSettingEnabled: Boolean,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val anim = AnimationUtils.loadAnimation(
                fragment.requireContext(),
                R.anim.sns_notification_icon_bounce_out
            )

            // The listener is attached before the animation starts so its end callback is not
            // missed; it gets the setting captured when this handler was built, not one re-read on
            // each click.
            anim.setAnimationListener(
                StreamerProfileNotificationAnimationListener(
                    view,
                    fragment,
                    initialNotificationSettingEnabled
                )
            )
            view.startAnimation(anim)
        }
    }

    class Verification(
        private val shouldHandleTermsEmail: Boolean,
        private val fragment: VerificationTermsFragment,
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            if (shouldHandleTermsEmail) {
                fragment.viewModel.handleTermsEmail(null)
            }

            with(fragment.viewModel) {
                // The subscription is added to the view model's disposables so it is disposed with
                // them; on error errorLogger handles it and goToNextScreen is not called.
                disposables += verificationRepository
                    .sendConsent((flowType ?: VerificationFlowType.LIVE).value)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { goToNextScreen() },
                        errorLogger
                    )
            }
        }
    }
}
