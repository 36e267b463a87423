/*
 * Declares the source of scenes, keyed by scene name.
 */
package sns.animation.scene.data.config

import sns.animation.scene.data.SnsAnimationScene

/**
 * Config providing the available scenes, keyed by scene name
 */
interface SnsAnimationSceneConfig {
  val scenes: Map<String, SnsAnimationScene>
}
