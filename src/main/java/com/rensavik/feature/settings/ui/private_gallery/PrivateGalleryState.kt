/*
 * Screen state; a null dialog means no confirmation is shown.
 */
package com.rensavik.feature.settings.ui.private_gallery

import com.rensavik.feature.settings.domain.PrivateGallerySettings

data class PrivateGalleryState(
    val dialog: PrivateGallerySettings? = null,
)
