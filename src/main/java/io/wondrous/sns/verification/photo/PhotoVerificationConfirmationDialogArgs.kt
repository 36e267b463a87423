/*
 * Parcelable dialog arguments; a null expirationDays selects the plain confirmation message and
 * graphic.
 */
package io.wondrous.sns.verification.photo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoVerificationConfirmationDialogArgs(
    val expirationDays: Int? = null,
) : Parcelable
