/*
 * Wraps a network Activities.Activity, which may be null, in a data class.
 */
package com.rensavik.android.features.vls.carousel.util

import com.rensavik.android.models.net.response.Activities

data class VLSActivityWrapper(
    val activity: Activities.Activity?,
)
