/*
 * Holds a scene's group and priority plus a duplicate-free list of animations, filled through
 * addAnimation.
 */
package sns.animation.scene.data

import io.wondrous.sns.ui.views.lottie.AnimationMedia

/**
 * Scene metadata that specifies the [group] the scene belongs to, the [priority] the scene should play between its
 * group, and the scene's [animationsList]
 */
data class SnsAnimationScene(val group: SnsAnimationSceneGroup, val priority: Int) {
  /**
   * Declared in the body, so it is left out of the data class equals, hashCode and copy, and a
   * copy starts with an empty list.
   */
  val animationsList = arrayListOf<AnimationMedia>()

  // Convenience method. Adds an animation to the scene's [animationsList]
  fun addAnimation(animation: AnimationMedia) {
    if (!animationsList.contains(animation)) {
      animationsList.add(animation)
    }
  }
}
