/*
 * Builds the scene map once, at construction, from config experiment values: an ordered list of
 * scene names, then each scene's group name, then that group's maximum scenes to play.
 */
package sns.anim.scene.data.tmg

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.internal.EmptyConfigContainer
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import sns.anim.scene.data.SnsAnimationScene
import sns.anim.scene.data.SnsAnimationSceneGroup
import sns.anim.scene.data.config.SnsAnimationSceneConfig

class TmgAnimationSceneConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : SnsAnimationSceneConfig {

    private val sceneOrder = stringListExperimentOf("scenes.order").getValue(config)

    override val scenes: Map<String, SnsAnimationScene>

    init {
        // Priority counts down from the list size, so with three names the first gets 3 and the
        // last 1; for a repeated name, toMap keeps the last entry.
        scenes = sceneOrder.mapIndexedNotNull { i, value ->
            val priority = sceneOrder.size - i
            val groupName = stringExperimentOf("scenes.data.$value.group").getValue(config)
            val group = groupName?.let { groupName ->
                val maxScenes = integerExperimentOf("groups.$groupName.maxScenesToPlay").getValue(config)
                // A limit of zero gives no group, and a scene with no group, like one with no
                // group name, is left out of the map.
                if (maxScenes != 0) SnsAnimationSceneGroup(groupName, maxScenes) else null
            }
            group?.let { value to SnsAnimationScene(it, priority) }
        }.toMap()
    }
}
