/*
 * Permission state of an image source, used when building picker options.
 */
package com.rensavik.android.presentation.shared

enum class SourcePermissionsState {
    GRANTED, REJECTED_BUT_CAN_TRY_AGAIN, REJECTED_PERMANENTLY
}
