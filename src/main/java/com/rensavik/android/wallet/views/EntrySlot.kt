/*
 * A slot that inflates two child views, entry_full and entry_empty, shows exactly one of them at a
 * time, and starts out empty.
 */
package com.rensavik.android.wallet.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.rensavik.android.R


class EntrySlot @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These views are looked up on each access rather than cached.
     */
    private val entry_full: View get() = findViewById(R.id.entry_full)
    private val entry_empty: View get() = findViewById(R.id.entry_empty)


    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_entry_slot, this)
        clear()
    }

    fun fill() {
        entry_full.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the hidden child measured in its space, so switching
        // between full and empty does not change the slot's size.
        entry_empty.visibility = View.INVISIBLE
    }

    fun clear() {
        entry_full.visibility = View.INVISIBLE
        entry_empty.visibility = View.VISIBLE
    }

}
