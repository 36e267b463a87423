/*
 * Names a scene group and how many of its scenes play, one by default.
 */
package sns.anim.scene.data

data class SnsAnimationSceneGroup(
    val name: String,
    val numScenesToPlay: Int = 1
)
