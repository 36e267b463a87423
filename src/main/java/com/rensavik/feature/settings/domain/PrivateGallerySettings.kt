/*
 * Private gallery cases form a closed set of Settings, where single-member cases hold the member
 * and the All cases hold nothing.
 */
package com.rensavik.feature.settings.domain

import com.rensavik.commons.net.models.MicroMemberSearchResult
import kotlinx.serialization.Serializable

@Serializable
sealed class PrivateGallerySettings : Settings() {

    data class Revoke(val member: MicroMemberSearchResult) : PrivateGallerySettings()

    data object RevokeAll : PrivateGallerySettings()

    /**
     * Data class equality compares member, so two ConfirmRevoke values for equal members are
     * equal.
     */
    data class ConfirmRevoke(val member: MicroMemberSearchResult) : PrivateGallerySettings()

    data object ConfirmRevokeAll : PrivateGallerySettings()
}
