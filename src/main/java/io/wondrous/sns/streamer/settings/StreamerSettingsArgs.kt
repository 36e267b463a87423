/*
 * Parcelable pair of a setting name and its on state, used in the sheet's arguments.
 */
package io.wondrous.sns.streamer.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamerSettingsArgs(val name: String, val isOn: Boolean) : Parcelable
