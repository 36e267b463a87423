/*
 * Finishes the notification toggle: when the bounce-out ends, it hides the clicked icon and sends
 * the inverse of the setting captured at click time to the view model's update subject.
 */
package io.wondrous.sns.streamerprofile

import android.view.View
import android.view.animation.Animation

class StreamerProfileNotificationAnimationListener(
    private val view: View,
    private val fragment: StreamerProfileFragment,
    private val pushControlEnabled: Boolean
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
        // Not used
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
        // Negating flips the setting: if pushControlEnabled is true, false is emitted.
        fragment.viewModel.updatePushNotificationSettingsSubject.onNext(!pushControlEnabled)
    }

    override fun onAnimationStart(animation: Animation?) {
        // Not used
    }
}
