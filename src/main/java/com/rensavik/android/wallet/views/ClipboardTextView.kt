/*
 * A TextView that copies its text to the system clipboard as plain text when pressed, at most once
 * every three seconds, while normal touch handling continues.
 */
package com.rensavik.android.wallet.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

class ClipboardTextView : TextView {

    private var lastCopied: Long = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
        : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val currentTime = System.currentTimeMillis()
        // Only a press triggers a copy. With lastCopied at 0 the first press copies, a press 2000
        // ms after a copy is ignored, and one 3001 ms after it copies again.
        if (event?.action == MotionEvent.ACTION_DOWN && currentTime - lastCopied > 3000) {
            lastCopied = currentTime
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            clipboard!!.primaryClip = ClipData.newPlainText("", text)
        }
        return super.onTouchEvent(event)
    }

}
