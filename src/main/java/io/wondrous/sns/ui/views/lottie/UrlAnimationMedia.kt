/*
 * Describes an animation played from a URL, with optional sound, tag and priority overriding
 * AnimationMedia's members. Equality, hashing and toString cover all four fields, so instances
 * built from the same values are interchangeable as keys.
 */
package io.wondrous.sns.ui.views.lottie

class UrlAnimationMedia @JvmOverloads constructor(
    val url: String,
    override val soundUri: String? = null,
    override val tag: Any? = null,
    override val priority: Int = 0
) : AnimationMedia() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UrlAnimationMedia) return false

        if (url != other.url) return false
        if (soundUri != other.soundUri) return false
        if (tag != other.tag) return false
        if (priority != other.priority) return false

        return true
    }

    /**
     * Mixes exactly the fields equals compares, so equal instances hash alike; a null soundUri or
     * tag contributes 0.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (soundUri?.hashCode() ?: 0)
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + priority.hashCode()
        return result
    }

    override fun toString(): String {
        return "UrlAnimationMedia(url=$url, soundUri=$soundUri, tag=$tag, priority=$priority)"
    }
}
