package sns.animation.ime

import android.view.View
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat
import androidx.core.view.WindowInsetsAnimationCompat.Callback
import androidx.core.view.WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
import androidx.core.view.WindowInsetsCompat

/**
 * Animates a view "sticking" to the top of the IME when it opens and animates back down to the
 * view's original location on the screen when the IME closes.
 */
internal class StickyImeAnimationCallback(
  private val view: View,
  private val callbacks: StickyImeAnimationViewCallbacks? = null,
) : Callback(DISPATCH_MODE_STOP) {

  private var startBottom: Int = 0
  private var endBottom: Int = 0

  /**
   * True when the bottom moved up or stayed put, as when the IME opens.
   */
  private fun animatingIn() = endBottom - startBottom <= 0.0f

  override fun onPrepare(animation: WindowInsetsAnimationCompat) {
    // Read before the layout change. onStart reads it after, and the difference drives the
    // translation.
    startBottom = view.bottom
    callbacks?.onAnimationPrepare?.invoke(view)
  }

  override fun onEnd(animation: WindowInsetsAnimationCompat) {
    callbacks?.onAnimationEnd?.invoke(view, animatingIn())
  }

  override fun onStart(
    animation: WindowInsetsAnimationCompat,
    bounds: BoundsCompat
  ): BoundsCompat {
    endBottom = view.bottom
    callbacks?.onAnimationStart?.invoke(view, animatingIn())
    return bounds
  }

  /**
   * Advances the view from under the IME when the IME is opening and back into place when the IME
   * is closing.
   */
  override fun onProgress(
    insets: WindowInsetsCompat,
    runningAnimations: List<WindowInsetsAnimationCompat>
  ): WindowInsetsCompat {

    // Grab an ime animation from running animations, and derive what phase of the animation we're
    // in based on it...
    runningAnimations.firstOrNull {
      // Only an IME animation drives the view. Other inset animations are ignored.
      it.typeMask and WindowInsetsCompat.Type.ime() != 0
    }?.let { imeAnim ->
      val startOffset = -(endBottom - startBottom).toFloat()
      val degree = imeAnim.interpolatedFraction

      // Starts shifted back to the old bottom and eases to zero. For example, a bottom going from
      // 1000 to 700 starts at 300 and is at 150 halfway.
      view.translationY = (degree * 0f) + ((1-degree) * startOffset)

      // Progress means how far open the IME is, whichever way it moves.
      callbacks?.onAnimationProgress?.invoke(
        view,
        animatingIn(),
        if (animatingIn()) imeAnim.interpolatedFraction else 1 - imeAnim.interpolatedFraction
      )
    }

    return insets
  }
}
