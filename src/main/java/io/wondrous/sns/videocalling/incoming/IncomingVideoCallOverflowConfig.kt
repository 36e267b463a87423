/*
 * Parcelable data holding an optional first name and two option-enabled flags.
 */
package io.wondrous.sns.videocalling.incoming

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IncomingVideoCallOverflowConfig(
    val firstName: String?,
    val disableOptionEnabled: Boolean,
    val optOutOptionEnabled: Boolean,
) : Parcelable
