/*
 * Turns a one-argument callback into a write to a shared MutableState, chosen by classId. Ids 0, 1
 * and any other id store the argument cast to TextFieldValue, String or Boolean. Id 2 reads
 * ProfileComposableData from the state and passes the hashtag to its listener, skipping the call
 * when the listener is null.
 */
package com.rensavik.commons.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.rensavik.android.features.profile.v8.hub.ProfileComposableData

class DialogComposableLambda9(private val state: MutableState<Any?>, private val classId: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                val newValue = o as TextFieldValue
                state.value = newValue
                return Unit
            }
            1 -> {
                val newValue = o as String
                state.value = newValue
                return Unit
            }
            2 -> {
                val hashtag = o as String
                // Case 2 needs the state to hold ProfileComposableData, or the cast throws.
                val listener = (state.value as ProfileComposableData).listener
                listener?.onHashtagClicked(hashtag)
                return Unit
            }
            else -> {
                val newValue = o as Boolean
                state.value = newValue
                return Unit
            }
        }
    }
}
