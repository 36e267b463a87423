/*
 * Holds the keys of a layer path; instances are compared by reference, not by their keys.
 */
package sns.anim.scene.data

class AnimationKeyPath(vararg val keys: String)
