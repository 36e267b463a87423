/*
 * Pushes each text change from a TextWatcher into a coroutine producer scope. Only onTextChanged
 * acts; the other two callbacks are empty.
 */
package com.rensavik.commons.extensions

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

internal class TextChangesWatcher(private val scope: ProducerScope<CharSequence>) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {

        /* unused */
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        /* unused */
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // trySend never suspends, so the callback does not block on a slow collector.
        scope.trySend(sequence)
    }
}
