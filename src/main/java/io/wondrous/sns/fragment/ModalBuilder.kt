/*
 * Collects modal dialog options in mutable properties and, on build, writes them under fixed keys
 * into the arguments Bundle of a new SnsModalDialogFragment; each build call creates a fresh
 * fragment.
 */
package io.wondrous.sns.fragment

import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

class ModalBuilder(
    val context: Context
) {
    var title: String? = null
    var message: String? = null
    var positiveBtn: String? = null
    var neutralBtn: String? = null
    var negativeBtn: String? = null
    var cancellable = true
    var showCancelBtn = false
    @DrawableRes
    var image: Int? = null
    @StyleRes
    var themeStyle: Int = 0
    var requestKey: String? = null
    var extras: Bundle? = null

    fun build(): SnsModalDialogFragment {
        val fragment = SnsModalDialogFragment()
        fragment.arguments = Bundle().apply {
            putCharSequence("ARG_TITLE", title)
            // Subtitle and outside hint are always written as null, since this builder has no
            // property for them.
            putCharSequence("ARG_SUB_TITLE", null)
            putCharSequence("ARG_MESSAGE", message)
            putCharSequence("ARG_POSITIVE_TEXT", positiveBtn)
            putCharSequence("ARG_NEUTRAL_TEXT", neutralBtn)
            putCharSequence("ARG_NEGATIVE_TEXT", negativeBtn)
            putCharSequence("ARG_OUTSIDE_HINT", null)
            putBoolean("ARG_CANCELABLE", cancellable)
            putBoolean("ARG_SHOW_CANCEL_BTN", showCancelBtn)
            // ARG_IMAGE is written only when an image is set, so otherwise the key is absent
            // rather than holding a value.
            image?.let { putInt("ARG_IMAGE", it) }
            putInt("ARG_THEME", themeStyle)
            putString("ARG_REQUEST_KEY", requestKey)
            putBundle("ARG_EXTRAS", extras)
        }
        return fragment
    }
}
