/*
 * Decides what a boost click does from the video's boost state. "boosted" and "pending" each open
 * a PurchaseSheetReadyToGoFragment with their own icon and text. Every other state, null included,
 * runs onElse instead.
 */
package com.rensavik.android.features.boost_video.feed

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.rensavik.android.R
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetReadyToGoFragment
import com.rensavik.android.features.premium_unbundling.purchase.PurchaseSheetReadyToGoViewModel

@StabilityInferred(parameters = 0)
class BoostVideoEntryOnBoostClickedHandler : IBoostVideoEntryOnBoostClickedHandler{
        override fun onBoostClicked(boostState: String?, fragmentManager: FragmentManager?, onElse: () -> Unit){
            // Matches the same literal states that CustomBoostMomentButton uses to choose its
            // look, so both must change together.
            if (boostState == "boosted") {
                // The boosted sheet passes null where the pending one passes R.string.awesome, and
                // both carry the same support path.
                val data = PurchaseSheetReadyToGoViewModel.ReadyToGoData(
                    R.drawable.ic_boost_with_gray_bg,
                    R.string.boosted_story,
                    R.string.boosted_story_subtitle,
                    null,
                    "/contributors/support/article/video-boost"
                )
                PurchaseSheetReadyToGoFragment.show(data, fragmentManager)
            } else if (boostState == "pending") {
                val data = PurchaseSheetReadyToGoViewModel.ReadyToGoData(
                    R.drawable.ic_boost_ready_to_go,
                    R.string.ready_to_go,
                    R.string.ready_to_go_boost_your_video_subtitle,
                    R.string.awesome,
                    "/contributors/support/article/video-boost"
                )
                PurchaseSheetReadyToGoFragment.show(data, fragmentManager)
            } else {
                onElse()
            }
        }
}
