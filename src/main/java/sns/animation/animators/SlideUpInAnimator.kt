/*
 * RecyclerView item animator in which added items rise by their own height while fading in, and
 * removed items drop by their height while fading out. Start delays stagger by a quarter of the
 * duration for each position.
 */
package sns.animation.animators

import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator
import sns.experimental.SnsInternal

@SnsInternal
public class SlideUpInAnimator : BaseItemAnimator {

  /**
   * Multiplier on the item height for the starting offset; 1 means one full height below.
   */
  private val mInitialYFactor = 1f
  /**
   * Long.MIN_VALUE marks that there is no fixed add delay, so animateAddImpl staggers by position.
   */
  private val mAddDelay = Long.MIN_VALUE

  public constructor() : super()

  public constructor(interpolator: Interpolator) : super() {
    this.interpolator = interpolator
  }

  override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
    // These start values must be set before animateAddImpl, which animates to zero offset and full
    // opacity.
    ViewCompat.setTranslationY(holder.itemView, mInitialYFactor * holder.itemView.height)
    ViewCompat.setAlpha(holder.itemView, 0f)
  }

  override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
    holder.itemView.animate()
      .translationY(0f)
      .alpha(1f)
      .setDuration(addDuration)
      .setInterpolator(interpolator)
      .setListener(DefaultAddAnimatorListener(holder))
      .setStartDelay(
        // Without a fixed delay, stagger by adapter position
        if (mAddDelay == Long.MIN_VALUE) {
          // With an addDuration of 300, the item at position 2 waits 150 ms.
          Math.abs(addDuration.toLong() * holder.absoluteAdapterPosition / 4)
        } else mAddDelay
      )
      .start()
  }

  override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
    // Removal ignores mAddDelay and always staggers by oldPosition.
    holder.itemView.animate()
      .translationY(holder.itemView.height.toFloat())
      .alpha(0f)
      .setDuration(removeDuration)
      .setInterpolator(interpolator)
      .setListener(DefaultRemoveAnimatorListener(holder))
      .setStartDelay(Math.abs(removeDuration.toLong() * holder.oldPosition / 4))
      .start()
  }

  /**
   * Returns Unit rather than the animator, so these setters cannot be chained.
   */
  public fun withAddDuration(duration: Long) {
    addDuration = duration
  }

  public fun withMoveDuration(duration: Long) {
    moveDuration = duration
  }
}
