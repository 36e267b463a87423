package sns.anim.scene

import sns.anim.scene.data.AnimationMediaCallbacks

/**
 * What a scene player reports to while it plays one media of a scene.
 */
typealias PlayCompletion = AnimationMediaCallbacks
