/*
 * Bottom-sheet callback that moves the animation container down as the sheet slides toward hidden,
 * so the animation follows the sheet.
 */
package io.wondrous.sns.consumables.mysterybox

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs

class MysteryBoxSheetCallback(
    private val animationContainer: FrameLayout,
) : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Captured on the first read, during the first onSlide, and used as the resting position.
     */
    private val initialAnimationContainerY by lazy(animationContainer::getY)

    override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

    // Moves the animation down together with the sheet while it is being dismissed
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Offsets above 0 are ignored. With a height of 800, an offset of -0.5 gives initial + 800
        // - 400, so initial + 400, and -1 gives initial + 800.
        if (slideOffset <= 0) {
            animationContainer.y = initialAnimationContainerY +
                    bottomSheet.height -
                    bottomSheet.height * (1 - abs(slideOffset))
        }
    }
}
