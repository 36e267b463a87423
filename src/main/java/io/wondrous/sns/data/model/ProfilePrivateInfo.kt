/*
 * Wraps the optional privacy settings of the private profile info.
 */
package io.wondrous.sns.data.model

data class ProfilePrivateInfo(
        val privacySettings: ProfilePrivacySettings? = null
)
