/*
 * Shows a one-button modal whose title and message come from string resources, built with
 * ModalBuilder and shown on the given fragment manager under a fixed tag.
 */
package io.wondrous.sns.chat.input.dialogs

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import io.wondrous.sns.fragment.ModalBuilder
import sns.common.ui.R

class GuidelineViolationDialog {

    companion object {
        /**
         * JvmStatic lets Java callers invoke show directly on the class.
         */
        @JvmStatic
        fun show(context: Context, supportFragmentManager: FragmentManager, @StringRes title: Int, @StringRes message: Int) {
            ModalBuilder(context).apply {
                this.title = context.getString(title)
                this.message = context.getString(message)
                // The close label is the only button set; no click handler is attached here.
                positiveBtn = context.getString(R.string.sns_btn_close)
            }.build()
                .show(supportFragmentManager, "GuidelineViolationDialog")
        }
    }
}
