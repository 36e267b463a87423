/*
 * Strips space characters from an EditText's text inside a TextWatcher callback.
 */
package com.rensavik.android.commons.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

// Remove space characters from text when they are separately included in text
fun TextWatcher.trimSpacesOnTextChanged(editText: EditText, s: Editable?): String {
    val charSequence = s.toString()
    val charSequenceWithoutSpace = charSequence.replace(" ", "")
    // Only ' ' is removed, so "ab c" gives "abc" while tabs stay.
    if (s.toString() != charSequenceWithoutSpace) {
        // The watcher is detached so setText does not call it again, then reattached.
        editText.removeTextChangedListener(this)
        editText.setText(charSequenceWithoutSpace)
        // Moves the cursor to the end of the new text.
        editText.setSelection(charSequenceWithoutSpace.length)
        editText.addTextChangedListener(this)
    }
    return charSequenceWithoutSpace
}
