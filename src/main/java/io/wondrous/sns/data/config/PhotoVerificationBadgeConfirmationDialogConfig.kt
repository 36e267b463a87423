/*
 * Settings for a confirmation dialog with a single flag, which is off unless isEnabled is passed
 * as true.
 */
package io.wondrous.sns.data.config

data class PhotoVerificationBadgeConfirmationDialogConfig(val isEnabled: Boolean = false)
