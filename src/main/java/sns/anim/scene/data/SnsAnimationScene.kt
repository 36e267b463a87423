/*
 * Ties a group and priority to a list of Lottie animations, where adding an animation that is
 * already listed by equality does nothing.
 */
package sns.anim.scene.data

data class SnsAnimationScene(val group: SnsAnimationSceneGroup, val priority: Int) {

    val animationsList = ArrayList<LottieAnimationMedia>()

    fun addAnimation(animation: LottieAnimationMedia) {
        if (!animationsList.contains(animation)) {
            animationsList.add(animation)
        }
    }
}
