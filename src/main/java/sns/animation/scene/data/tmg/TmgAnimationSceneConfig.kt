/*
 * Builds the scene map once, from config. It reads an ordered list of scene names, then each
 * scene's group name and that group's maxScenesToPlay. Scenes whose group name is missing, or
 * whose group max is 0, are left out. Names earlier in the list get higher priority.
 */
package sns.animation.scene.data.tmg

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.internal.EmptyConfigContainer
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import sns.animation.scene.data.SnsAnimationScene
import sns.animation.scene.data.SnsAnimationSceneGroup
import sns.animation.scene.data.config.SnsAnimationSceneConfig

/**
 * Concrete implementation of [SnsAnimationSceneConfig] that reads scene metadata from [config] to
 * generate an instance of SnsAnimationSceneConfig
 *
 * Scene metadata is defined under the "scenes" namespace,
 * scene group parameters are defined under the "groups" namespace
 */
class TmgAnimationSceneConfig(val config: ConfigContainer = EmptyConfigContainer()) : SnsAnimationSceneConfig {

  /**
   * List containing scene names. The order of this list represents the priority of scenes,
   * since that will determine which scene take precedence if there is a conflict
   */
  private val sceneOrder = StringListExperiment.createExperiment("scenes.order").getValue(config)

  /**
   * With order [a, b, c], the priorities are 3, 2 and 1. A name listed twice keeps its later
   * entry, because toMap overwrites, so it gets the lower priority.
   */
  override val scenes: Map<String, SnsAnimationScene> = sceneOrder
    .mapIndexed { index, name ->
      val priority = sceneOrder.count() - index
      // A null group name, or a max of 0, makes the second value null, and the filter below drops
      // that pair.
      Pair(
        name, StringExperiment.createExperiment("scenes.data.$name.group").getValue(config)?.let { groupName ->
          IntegerExperiment.createExperiment("groups.$groupName.maxScenesToPlay").getValue(config).takeIf { it != 0 }?.let { maxScenesToPlay ->
            SnsAnimationSceneGroup(groupName, maxScenesToPlay)
          }
        }?.run {
          // The receiver is the group built just above. The priority comes from the name's
          // position in the list.
          SnsAnimationScene(this, priority)
        })
    }
    .filter { it.second != null }
    .map { Pair(it.first, it.second!!) }
    .toMap()
}
