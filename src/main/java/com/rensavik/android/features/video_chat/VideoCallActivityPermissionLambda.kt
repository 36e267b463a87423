package com.rensavik.android.features.video_chat

import androidx.compose.runtime.MutableState

/**
 * classId 0 returns the captured permission state, any other value clears the captured mutable state.
 */
class VideoCallActivityPermissionLambda(
    private val state: Any,
    private val classId: Int
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Only 0 returns the state; 1 and every other value clear it. Clearing requires state to
        // be a MutableState, or the cast throws.
        return when (classId) {
            0 -> state
            1 -> {
                (state as MutableState<Any?>).value = null
                Unit
            }
            else -> {
                (state as MutableState<Any?>).value = null
                Unit
            }
        }
    }
}
