/*
 * States of a call control: no permission, disabled or enabled.
 */
package com.rensavik.android.features.video_chat

enum class ControlStatus {
    NO_PERMISSION, DISABLED, ENABLED
}
