/*
 * Gives TextWatcher empty defaults so subclasses override only the callbacks they need.
 */
package com.meetme.util.android.text

import android.text.Editable
import android.text.TextWatcher

abstract class TextWatcherAdapter : TextWatcher {
    /**
     * Final, so subclasses cannot hook before-change events.
     */
    final override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {}
}
