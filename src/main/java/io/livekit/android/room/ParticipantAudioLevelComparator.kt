/*
 * Orders participants by audioLevel in ascending order; a non-Participant argument fails the cast.
 */
package io.livekit.android.room

import io.livekit.android.room.participant.Participant

class ParticipantAudioLevelComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        first as Participant
        second as Participant

        return compareValues(first.audioLevel, second.audioLevel)
    }
}
