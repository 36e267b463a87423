/*
 * Privacy settings form a closed set of Settings cases, so a when over PrivacySettings can be
 * exhaustive. Save is the only case that holds data, and every other case is a stateless
 * singleton.
 */
package com.rensavik.feature.settings.domain

import com.rensavik.feature.settings.domain.model.privacy.PrivacySettingsUpdate
import kotlinx.serialization.Serializable

@Serializable
sealed class PrivacySettings : Settings() {

    /**
     * Because update defaults to null, Save() with no argument carries no change.
     */
    data class Save(val update: PrivacySettingsUpdate? = null) : PrivacySettings()

    data object Invisible : PrivacySettings()

    data object DisableScreenshots : PrivacySettings()

    data object DisplayProfile : PrivacySettings()

    data object ShowDistance : PrivacySettings()

    data object DisplayPreview : PrivacySettings()

    data object ShareProfile : PrivacySettings()

    data object Neighbourhoods : PrivacySettings()

    data object Newsletter : PrivacySettings()

    data object ShareUpdates : PrivacySettings()

    data object MembershipBadge : PrivacySettings()

    data object Consent : PrivacySettings()

    data object RequestData : PrivacySettings()
}
