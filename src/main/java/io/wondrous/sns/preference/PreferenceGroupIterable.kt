/*
 * Lets a PreferenceGroup be used wherever an Iterable is expected, by delegating to the AndroidX
 * iterator over the group's child preferences.
 */
package io.wondrous.sns.preference

import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.iterator

class PreferenceGroupIterable(private val group: PreferenceGroup) : Iterable<Preference> {
    override fun iterator() = group.iterator()
}
