/*
 * Holds two Compose-observable flags, both false at start, marking an inbox row's identity as
 * verified or pending.
 */
package com.rensavik.android.features.v8.inbox

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class InboxVerifiedRowViewModel : ViewModel() {
    val isIdentityVerified: MutableState<Boolean> = mutableStateOf(false)
    val isIdentityPending: MutableState<Boolean> = mutableStateOf(false)
}
