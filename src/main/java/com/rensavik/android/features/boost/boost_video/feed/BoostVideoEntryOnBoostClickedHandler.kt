/*
 * Decides what a boost tap does from the video's boost state. The two known states open an
 * informational purchase sheet. Any other state, including null, hands control back to the
 * caller's listener.
 */
package com.rensavik.android.features.boost.boost_video.feed

import androidx.fragment.app.FragmentManager
import com.rensavik.android.R
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetReadyToGoFragment
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetReadyToGoViewModel

class BoostVideoEntryOnBoostClickedHandler : IBoostVideoEntryOnBoostClickedHandler {
    override fun onBoostClicked(boostState: String?, fragmentManager: FragmentManager?, boostVideoClickedListener: () -> Unit) {
        when (boostState) {
            "boosted" -> {
                // Already boosted: this sheet has no button text, only the header icon, texts and
                // read-more link.
                PurchaseSheetReadyToGoFragment.show(
                    PurchaseSheetReadyToGoViewModel.ReadyToGoData(
                        headerIcon = R.drawable.ic_boost_with_gray_bg,
                        title = R.string.boosted_story,
                        subTitle = R.string.boosted_story_subtitle,
                        buttonText = null,
                        readMoreLink = "/contributors/support/article/video-boost"
                    ),
                    fragmentManager
                )
            }
            "pending" -> {
                // Pending: the same sheet layout with ready-to-go artwork and an acknowledgement
                // button.
                PurchaseSheetReadyToGoFragment.show(
                    PurchaseSheetReadyToGoViewModel.ReadyToGoData(
                        headerIcon = R.drawable.ic_boost_ready_to_go,
                        title = R.string.ready_to_go,
                        subTitle = R.string.ready_to_go_boost_your_video_subtitle,
                        buttonText = R.string.awesome,
                        readMoreLink = "/contributors/support/article/video-boost"
                    ),
                    fragmentManager
                )
            }
            else -> {
                // Null or any unmatched string, such as "expired", ends up here. Matching is exact
                // and case-sensitive, so "Boosted" also lands here.
                boostVideoClickedListener.invoke()
            }
        }
    }
}
