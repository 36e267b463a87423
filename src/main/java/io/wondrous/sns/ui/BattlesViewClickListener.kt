/*
 * Sends a click to one BattlesView action, chosen by the classId fixed when the listener is built
 * rather than by the clicked view, which is ignored. Listener actions use safe calls, so clicks
 * made while no listener is attached are dropped. Ids 9 and 10 act on the view itself and run
 * regardless of the listener.
 */
package io.wondrous.sns.ui

import android.view.View

class BattlesViewClickListener(private val battlesView: BattlesView, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(classId) {
            0 -> {
                battlesView.run { listener?.showLeftStreamerProfile() }
            }
            1 -> {
                battlesView.run { listener?.onLeftGiftClicked() }
            }
            2 -> {
                battlesView.run { listener?.onRightGiftClicked() }
            }
            3 -> {
                battlesView.run { listener?.onCloseButtonClicked() }
            }
            4 -> {
                battlesView.run { listener?.onFollowLeftBattlerToggled() }
            }
            5 -> {
                battlesView.run { listener?.onSubscribeLeftBattlerToggled() }
            }
            6 -> {
                battlesView.run { listener?.onFollowRightBattlerToggled() }
            }
            7 -> {
                battlesView.run { listener?.onSubscribeRightBattlerToggled() }
            }
            8 -> {
                battlesView.run { listener?.onLeftChallengesClicked() }
            }
            // Ids 9 and 10 share the same action, so swapping them changes nothing.
            9 -> {
                battlesView.run { toggleViewsVisibility() }
            }
            10 -> {
                battlesView.run { toggleViewsVisibility() }
            }
            11 -> {
                battlesView.run { listener?.onRightChallengesClicked() }
            }
            else -> {
                // Any id outside 0 to 11, such as 12 or -1, falls through to the right streamer
                // profile.
                battlesView.run { listener?.showRightStreamerProfile() }
            }
        }
    }
}
