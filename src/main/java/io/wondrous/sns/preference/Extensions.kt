/*
 * Exposes a preference group's children as an Iterable, so collection operations can walk them.
 */
package io.wondrous.sns.preference

import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.iterator

fun PreferenceGroup.asIterable(): Iterable<Preference> = Iterable { this.iterator() }
