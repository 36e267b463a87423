/*
 * Wraps one queued animation with its optional callbacks; ordering is by media priority, and
 * equality is by media plus callbacks.
 */
package sns.anim

import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks

class AnimationPlayRequest(
    val media: AnimationMedia,
    val callbacks: AnimationMediaCallbacks?
) : Comparable<AnimationPlayRequest> {

    /**
     * The comparison is reversed so a PriorityQueue pops the highest priority first: with
     * priorities 5 and 2, the request with 5 compares as smaller.
     */
    override fun compareTo(other: AnimationPlayRequest) = other.media.priority.compareTo(media.priority)

    override fun equals(other: Any?) = when {
        this === other -> true
        else -> when {
            other !is AnimationPlayRequest -> false
            media != other.media -> false
            callbacks != other.callbacks -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = media.hashCode()
        result = 31 * result + (callbacks?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "AnimationPlayRequest(media=$media, callbacks=$callbacks)"
}
