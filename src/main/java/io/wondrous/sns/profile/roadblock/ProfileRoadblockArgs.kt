/*
 * Parcelable arguments with an optional trigger name defaulting to null; @JvmOverloads also gives
 * Java callers a no-argument constructor.
 */
package io.wondrous.sns.profile.roadblock

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileRoadblockArgs @JvmOverloads constructor(
    val triggerName: String? = null
) : Parcelable
