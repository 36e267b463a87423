/*
 * Orders participants by audioLevel in ascending order; a non-Participant argument fails the cast.
 */
package io.livekit.android.room

import io.livekit.android.room.participant.Participant

class ParticipantAudioLevelComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        p1 as Participant
        p2 as Participant

        return compareValues(p1.audioLevel, p2.audioLevel)
    }
}
