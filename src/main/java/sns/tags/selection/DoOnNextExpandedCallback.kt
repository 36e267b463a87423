/*
 * Bottom-sheet callback that runs an action once, on the next change to the expanded state, and
 * ignores sliding.
 */
package sns.tags.selection

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class DoOnNextExpandedCallback(
    private val behavior: BottomSheetBehavior<*>,
    private val block: () -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // Unregister before running the block, so any later expansion cannot run it again.
            behavior.removeBottomSheetCallback(this)
            block()
        }
    }
}
