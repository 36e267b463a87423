/*
 * Holds two optional flags for showing location and GDPR data.
 */
package io.wondrous.sns.data.model

data class ProfilePrivacySettings(
        val showLocation: Boolean? = null,
        val showGdprData: Boolean? = null
)
