package sns.anim.scene.data.config

import sns.anim.scene.data.SnsAnimationScene

/**
 * Keys are scene names; each value carries its group and priority.
 */
interface SnsAnimationSceneConfig {

    // Map <Scene name, Scene details>
    val scenes: Map<String, SnsAnimationScene>
}
