/*
 * RecyclerView item animator in which added items start one root-view width to the left and slide
 * into place, and removed items slide back out to the left. Each start is delayed by a quarter of
 * the duration for each position, so items move in a stagger.
 */
package sns.animation.animators

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator
import sns.experimental.SnsInternal

@SnsInternal
public open class SlideInLeftAnimator : BaseItemAnimator {

  public constructor() : super()

  public constructor(interpolator: Interpolator) : super() {
    this.interpolator = interpolator
  }

  override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
    // The offset is the full root view width, so the item starts wholly past the left edge.
    holder.itemView.translationX = -holder.itemView.rootView.width.toFloat()
  }

  override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
    // The delay is the duration times the position over four: with an addDuration of 200, the item
    // at position 3 waits 150 ms.
    holder.itemView.animate()
      .translationX(0f)
      .setDuration(addDuration)
      .setInterpolator(interpolator)
      .setListener(DefaultAddAnimatorListener(holder))
      .setStartDelay(Math.abs(addDuration.toLong() * holder.absoluteAdapterPosition / 4))
      .start()
  }

  override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
    holder.itemView.animate()
      .translationX(-holder.itemView.rootView.width.toFloat())
      .setDuration(removeDuration)
      .setInterpolator(interpolator)
      .setListener(DefaultRemoveAnimatorListener(holder))
      .setStartDelay(Math.abs(removeDuration.toLong() * holder.oldPosition / 4))
      .start()
  }
}
