/*
 * Three ways to load an animation: a bundled asset path, a URL or inline JSON text.
 */
package sns.anim.scene.data

sealed class AnimationMediaSource {
    data class Asset(val assetPath: String) : AnimationMediaSource()
    data class Url(val url: String) : AnimationMediaSource()
    data class Json(val json: String) : AnimationMediaSource()
}
