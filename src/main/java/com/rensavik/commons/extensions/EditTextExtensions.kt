package com.rensavik.commons.extensions

import android.widget.EditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/** Emits the current text first, then every change until the collector stops. */
fun EditText.textChanges(): Flow<CharSequence> = callbackFlow {
    val listener = TextChangesWatcher(this)
    addTextChangedListener(listener)
    // Removes the listener once the collector stops, so the watcher no longer holds this EditText.
    awaitClose { removeTextChangedListener(listener) }
}.onStart {
    emit(text)
}
