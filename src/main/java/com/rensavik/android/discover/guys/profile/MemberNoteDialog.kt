/*
 * Inflates the member-note layout into this LinearLayout and shows the given note in its EditText.
 * noteEditText reads and writes that field directly, so it reflects what the user has typed.
 */
package com.rensavik.android.discover.guys.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.rensavik.android.R

class MemberNoteDialog(val note: String?, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        init(attrs)
    }

    /**
     * There is no backing field, so init can set this even though it is declared later.
     */
    var noteEditText: String
        get() = findViewById<EditText>(R.id.noteText).text.toString()
        set(value) {
            findViewById<EditText>(R.id.noteText).setText(value)
        }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.dialog_member_note, this)
        // A null note shows as empty text.
        noteEditText = note.orEmpty()
    }

}
