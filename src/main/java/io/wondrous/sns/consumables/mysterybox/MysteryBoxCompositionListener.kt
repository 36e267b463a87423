/*
 * Runs each time the Lottie view loads a composition. It hides the progress bar, makes the box
 * tappable again and clears the winning image asset through the fragment. It then installs a
 * delegate that returns the cached bitmap for the fragment's current winningImageUrl, or null when
 * there is no URL or no download yet.
 */
package io.wondrous.sns.consumables.mysterybox

import android.view.View
import androidx.core.view.isGone
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

class MysteryBoxCompositionListener(
    private val progressBar: View,
    private val clickView: View,
    private val clickListener: View.OnClickListener,
    private val fragment: ConsumablesUseMysteryBoxDialogFragment,
    private val lottieView: LottieAnimationView,
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        progressBar.isGone = true
        // Reattaching here restores tapping after each load, including the bundled fallback.
        clickView.setOnClickListener(clickListener)
        fragment.resetWinningImageAsset(composition)
        // Supplies the downloaded winning image for the asset cleared above
        lottieView.setImageAssetDelegate {
            fragment.winningImageUrl?.let { url -> fragment.cachedRescaledImages[url] }
        }
    }
}
