/*
 * Declares add and remove hooks, each split into a preparation step and an animation step.
 */
package sns.animation.animators.internal

import sns.experimental.SnsInternal

@SnsInternal
internal interface AnimateViewHolder {

  fun preAnimateRemoveImpl()

  fun preAnimateAddImpl()

  fun animateRemoveImpl()

  fun animateAddImpl()
}
