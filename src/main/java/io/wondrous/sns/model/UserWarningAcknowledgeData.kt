/*
 * Bundles an integer id and three strings into a Parcelable value, with the parceling code
 * generated by @Parcelize.
 */
package io.wondrous.sns.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserWarningAcknowledgeData(
    val warningId: Int,
    val type: String,
    val source: String,
    val referenceId: String
) : Parcelable
