/*
 * Outcome of a permission request for an image source.
 */
package com.rensavik.commons.feature.photo.picker

internal enum class SourcePermissionsState {
    GRANTED, REJECTED_BUT_CAN_TRY_AGAIN, REJECTED_PERMANENTLY
}
