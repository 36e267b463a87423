/*
 * Runs one action chosen by classId each time it is invoked. Ids 0 to 2 set the shared state to
 * true or false, 3 passes a URI built from the state's value to SimpleDi.handleUri, and any other
 * id calls a profile listener.
 */
package com.rensavik.feature.settings.ui.screens

import androidx.compose.runtime.MutableState
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.profile.v8.hub.ProfileComposableData

class SupportScreenActionLambda(
    private val state: MutableState<Any?>,
    private val classId: Int
) : () -> Unit {

    override fun invoke() {

        when (classId) {
            0 -> { state.value = true }
            1 -> { state.value = false }
            2 -> { state.value = false }
            3 -> {
                SimpleDi.handleUri("hrnt://open_paygayte/${state.value}")
            }
            4 -> {
                // From id 4 on, the state must hold ProfileComposableData or the cast throws. A
                // null listener turns the call into a no-op.
                val data = state.value as ProfileComposableData

                data.listener?.onEditClicked()
            }
            5 -> {
                val data = state.value as ProfileComposableData
                data.listener?.onFollowersClicked()
            }
            else -> {
                val data = state.value as ProfileComposableData
                data.listener?.onFollowingClicked()
            }
        }

    }
}
