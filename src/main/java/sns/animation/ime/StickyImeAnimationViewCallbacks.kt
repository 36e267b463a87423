package sns.animation.ime

import android.view.View

/**
 * Blows out callbacks for easier transform of the animation process.
 */
public data class StickyImeAnimationViewCallbacks(
  val onAnimationPrepare: (View) -> Unit = {},
  val onAnimationStart: (View, Boolean) -> Unit = { _, _ -> },
  val onAnimationProgress: (View, Boolean, Float) -> Unit = { _, _, _ -> },
  val onAnimationEnd: (View, Boolean) -> Unit = { _, _ -> }
)
