/*
 * Event carrying per-speaker volumes plus a total, compared by value over both.
 */
package com.meetme.broadcast.event

class AudioVolumeEvent(
    val speakers: MutableList<SpeakerVolume>,
    val totalVolume: Int
) : StreamingEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioVolumeEvent) return false

        // List equality is element-wise and order-sensitive, and equals and hashCode read the
        // list's current contents, so mutating speakers changes both results.
        if (speakers != other.speakers) return false
        if (totalVolume != other.totalVolume) return false

        return true
    }

    override fun hashCode(): Int {
        var result = speakers.hashCode()
        result = 31 * result + totalVolume
        return result
    }

    override fun toString(): String {
        return "AudioVolumeEvent(speakers=$speakers, totalVolume=$totalVolume)"
    }
}
