package sns.animation.scene.data

/**
 * Group metadata that specifies the group [name] and [numScenesToPlay]. [numScenesToPlay] defined how many
 * scenes from the group can be played in one SnsAnimationScene play session
 */
data class SnsAnimationSceneGroup(val name: String, val numScenesToPlay: Int = 1)
